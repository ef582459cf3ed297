/*
 * Click handler that makes a view switch EasyVideoPlayer between playing and paused through
 * togglePlayPause.
 */
package app.ui.video;

import android.view.View;

import com.drasafen.custom.video.EasyVideoPlayer;

public class PlayPauseClickListener implements View.OnClickListener {
    public final EasyVideoPlayer player;

    public PlayPauseClickListener(EasyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        this.player.togglePlayPause();
    }
}
