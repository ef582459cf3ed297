/*
 * Runnable that refreshes EasyVideoPlayer's position and remaining-time labels, its seek bar and
 * its optional progress listener. It then posts itself back to the player's handler every 100 ms.
 * If the handler, prepared-state, seek bar or player check fails, it stops rescheduling and must
 * be posted again to resume.
 */
package app.ui.video;

import com.drasafen.custom.video.EasyVideoPlayer;

public class ProgressUpdater implements Runnable {
    public final EasyVideoPlayer player;

    public ProgressUpdater(EasyVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        if(EasyVideoPlayer.getHandler(this.player) != null && EasyVideoPlayer.isPrepared(this.player) && EasyVideoPlayer.getSeekBar(this.player) != null && EasyVideoPlayer.getPlayer(this.player) != null) {
            int pos = EasyVideoPlayer.getPlayer(this.player).getCurrentPosition();
            int dur = EasyVideoPlayer.getPlayer(this.player).getDuration();
            // Position is clamped to the duration so the remaining time never goes negative. For
            // example, pos 10050 with dur 10000 shows "-00:00" remaining.
            if(pos > dur) {
                pos = dur;
            }

            EasyVideoPlayer.getPositionLabel(this.player).setText(PlayerUtils.formatTime((long)pos, false));
            EasyVideoPlayer.getRemainingLabel(this.player).setText(PlayerUtils.formatTime((long)(dur - pos), true));
            EasyVideoPlayer.getSeekBar(this.player).setProgress(pos);
            EasyVideoPlayer.getSeekBar(this.player).setMax(dur);
            if(EasyVideoPlayer.getProgressListener(this.player) != null) {
                EasyVideoPlayer.getProgressListener(this.player).onProgress(pos, dur);
            }

            if(EasyVideoPlayer.getHandler(this.player) != null) {
                EasyVideoPlayer.getHandler(this.player).postDelayed(this, 100L);
            }
        }

    }
}
