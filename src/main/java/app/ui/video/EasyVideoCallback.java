/*
 * Events that EasyVideoPlayer reports to its host: preparing, playback and completion, errors, and
 * the retry and submit actions.
 */
package app.ui.video;

import android.net.Uri;

import com.drasafen.custom.video.EasyVideoPlayer;

public interface EasyVideoCallback {

    void onStarted(EasyVideoPlayer player);

    void onPaused(EasyVideoPlayer player);

    void onPreparing(EasyVideoPlayer player);

    void onPrepared(EasyVideoPlayer player);

    /**
     * The only event here that carries no player reference.
     */
    void onBuffering(int percent);

    void onError(EasyVideoPlayer player, Exception e);

    void onCompletion(EasyVideoPlayer player);

    void onRetry(EasyVideoPlayer player, Uri source);

    void onSubmit(EasyVideoPlayer player, Uri source);

}
