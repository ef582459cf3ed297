/*
 * Runs at the end of a hide animation on EasyVideoPlayer. It records the controls as hidden, but
 * only when canHideControls allows it at that moment.
 */
package app.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drasafen.custom.video.EasyVideoPlayer;

public class ControlsHideListener extends AnimatorListenerAdapter {
    public final EasyVideoPlayer player;

    public ControlsHideListener(EasyVideoPlayer player) {
        this.player = player;
    }

    public void onAnimationEnd(Animator animation) {
        if (EasyVideoPlayer.canHideControls(this.player)) {
            EasyVideoPlayer.setControlsVisible(this.player, false);
        }

    }
}
