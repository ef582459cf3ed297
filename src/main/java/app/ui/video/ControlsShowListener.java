/*
 * Runs at the end of a show animation. It records EasyVideoPlayer's controls as visible, then
 * makes the overlay view invisible if the player has one.
 */
package app.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.drasafen.custom.video.EasyVideoPlayer;

public class ControlsShowListener extends AnimatorListenerAdapter {
    public final EasyVideoPlayer player;

    public ControlsShowListener(EasyVideoPlayer player) {
        this.player = player;
    }

    public void onAnimationEnd(Animator animation) {
        // The flag is set before the overlay is touched, so it changes even when there is no
        // overlay.
        EasyVideoPlayer.setControlsVisible(this.player, true);
        if (EasyVideoPlayer.getOverlayView(this.player) != null) {
            // Invisible, not gone, so the overlay keeps its layout space.
            EasyVideoPlayer.getOverlayView(this.player).setVisibility(View.INVISIBLE);
        }

    }
}
