package com.drasafen.custom.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drasafen.R;

import java.io.IOException;

import app.ui.video.ControlsHideListener;
import app.ui.video.ControlsShowListener;
import app.ui.video.EasyVideoCallback;
import app.ui.video.PlayPauseClickListener;
import app.ui.video.PlayerUtils;
import app.ui.video.ProgressListener;
import app.ui.video.ProgressUpdater;

/**
 * Video view with its own controls (play/pause, position, seek bar, remaining time). It plays the
 * source given to setSource on the device's MediaPlayer, showing the picture once the video
 * surface is ready, and reports each step to its EasyVideoCallback. A tap on the video shows or hides the controls.
 */
public class EasyVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {

    public TextureView textureView;
    public Surface surface;
    public MediaPlayer player;
    public View controlsFrame;
    // Shown while the controls are hidden, so a tap on the video brings them back.
    public View overlayView;
    public ProgressBar progressBar;
    public SeekBar seekBar;
    public TextView positionLabel;
    public TextView remainingLabel;
    public TextView playPauseButton;
    public Handler handler;
    public Runnable updateCounters;
    public ProgressListener progressListener;
    public EasyVideoCallback callback;
    public Uri source;
    public boolean surfaceAvailable;
    public boolean isPrepared;
    public boolean controlsVisible = true;

    public EasyVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_easy_video_player, this, false);
        addView(view);
        textureView = view.findViewById(R.id.easy_video_texture);
        overlayView = view.findViewById(R.id.easy_video_overlay);
        progressBar = view.findViewById(R.id.easy_video_progress);
        controlsFrame = view.findViewById(R.id.easy_video_ll_controls);
        playPauseButton = view.findViewById(R.id.easy_video_tv_play_pause);
        positionLabel = view.findViewById(R.id.easy_video_tv_position);
        seekBar = view.findViewById(R.id.easy_video_seek_bar);
        remainingLabel = view.findViewById(R.id.easy_video_tv_remaining);

        handler = new Handler();
        updateCounters = new ProgressUpdater(this);
        textureView.setSurfaceTextureListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        textureView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsVisible) hideControls();
                else showControls();
            }
        });
        overlayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showControls();
            }
        });
        seekBar.setEnabled(false);
        playPauseButton.setEnabled(false);
        overlayView.setVisibility(View.INVISIBLE);
    }

    public void setCallback(EasyVideoCallback callback) {
        this.callback = callback;
    }

    public void setSource(Uri source) {
        this.source = source;
        prepare();
    }

    /**
     * Starts preparing once a source is set; the picture goes to the video surface as soon as it
     * exists.
     */
    public final void prepare() {
        if (source == null) return;
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        if (surfaceAvailable) player.setSurface(surface);
        progressBar.setVisibility(View.VISIBLE);
        if (callback != null) callback.onPreparing(this);
        try {
            player.setDataSource(getContext(), source);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            progressBar.setVisibility(View.INVISIBLE);
            if (callback != null) callback.onError(this, e);
        }
    }

    public void start() {
        if (player == null || !isPrepared) return;
        player.start();
        playPauseButton.setText("Pause");
        handler.post(updateCounters);
        if (callback != null) callback.onStarted(this);
        hideControls();
    }

    public void pause() {
        if (player == null || !isPrepared || !player.isPlaying()) return;
        player.pause();
        playPauseButton.setText("Play");
        handler.removeCallbacks(updateCounters);
        if (callback != null) callback.onPaused(this);
        showControls();
    }

    public void togglePlayPause() {
        if (player != null && isPrepared && player.isPlaying()) pause();
        else start();
    }

    public final void release() {
        isPrepared = false;
        handler.removeCallbacks(updateCounters);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void showControls() {
        controlsFrame.setVisibility(View.VISIBLE);
        controlsFrame.animate().cancel();
        controlsFrame.animate().alpha(1f).setDuration(200).setListener(new ControlsShowListener(this)).start();
    }

    public void hideControls() {
        controlsFrame.animate().cancel();
        controlsFrame.animate().alpha(0f).setDuration(200).setListener(new ControlsHideListener(this)).start();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        progressBar.setVisibility(View.INVISIBLE);
        seekBar.setEnabled(true);
        playPauseButton.setEnabled(true);
        int duration = mediaPlayer.getDuration();
        seekBar.setMax(duration);
        positionLabel.setText(PlayerUtils.formatTime(0, false));
        remainingLabel.setText(PlayerUtils.formatTime(duration, true));
        if (callback != null) callback.onPrepared(this);
        start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        if (callback != null) callback.onBuffering(percent);
        seekBar.setSecondaryProgress(seekBar.getMax() * percent / 100);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playPauseButton.setText("Play");
        handler.removeCallbacks(updateCounters);
        seekBar.setProgress(seekBar.getMax());
        showControls();
        if (callback != null) callback.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        progressBar.setVisibility(View.INVISIBLE);
        if (callback != null) callback.onError(this, new Exception("Video error " + what + ", " + extra));
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && player != null && isPrepared) player.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(updateCounters);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player != null && isPrepared && player.isPlaying()) handler.post(updateCounters);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        surfaceAvailable = true;
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surfaceAvailable = false;
        surface = null;
        if (player != null) player.setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    public static boolean canHideControls(EasyVideoPlayer player) {
        // Controls stay up until the video plays.
        return player.player != null && player.isPrepared && player.player.isPlaying();
    }

    public static void setControlsVisible(EasyVideoPlayer player, boolean visible) {
        player.controlsVisible = visible;
        player.controlsFrame.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        player.overlayView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    public static View getOverlayView(EasyVideoPlayer player) {
        return player.overlayView;
    }

    public static Handler getHandler(EasyVideoPlayer player) {
        return player.handler;
    }

    public static boolean isPrepared(EasyVideoPlayer player) {
        return player.isPrepared;
    }

    public static SeekBar getSeekBar(EasyVideoPlayer player) {
        return player.seekBar;
    }

    public static MediaPlayer getPlayer(EasyVideoPlayer player) {
        return player.player;
    }

    public static TextView getPositionLabel(EasyVideoPlayer player) {
        return player.positionLabel;
    }

    public static TextView getRemainingLabel(EasyVideoPlayer player) {
        return player.remainingLabel;
    }

    public static ProgressListener getProgressListener(EasyVideoPlayer player) {
        return player.progressListener;
    }
}
