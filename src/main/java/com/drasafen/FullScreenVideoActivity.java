/*
 * Plays the video at the "url" intent extra full screen in an EasyVideoPlayer and registers itself
 * as its callback. The source is set only for a non-empty url, and playback is paused when the
 * activity pauses; the callback methods are empty, so player events cause no action here.
 */
package com.drasafen;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import app.ui.video.EasyVideoCallback;

import com.drasafen.custom.video.EasyVideoPlayer;

/**
 * Activity to play video in full screen mode
 */
public class FullScreenVideoActivity extends Activity implements EasyVideoCallback   {

	public EasyVideoPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_video);

		player = (EasyVideoPlayer) findViewById(R.id.player);

		// The callback is registered before the source is set, so it is in place before any event
		// that setting the source can raise.
		player.setCallback(this);

		// Set Video url to play
		if(getIntent().getStringExtra("url") != null && !getIntent().getStringExtra("url").equalsIgnoreCase("")) {
			player.setSource(Uri.parse(getIntent().getStringExtra("url")));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		player.pause();
	}

	@Override
	public void onPreparing(EasyVideoPlayer player) {

	}

	@Override
	public void onPrepared(EasyVideoPlayer player) {

	}

	@Override
	public void onBuffering(int percent) {

	}

	@Override
	public void onError(EasyVideoPlayer player, Exception e) {

	}

	@Override
	public void onStarted(EasyVideoPlayer player) {

	}

	@Override
	public void onPaused(EasyVideoPlayer player) {

	}

	@Override
	public void onCompletion(EasyVideoPlayer player) {

	}

	@Override
	public void onSubmit(EasyVideoPlayer player, Uri source) {

	}

	@Override
	public void onRetry(EasyVideoPlayer player, Uri source) {

	}

}
