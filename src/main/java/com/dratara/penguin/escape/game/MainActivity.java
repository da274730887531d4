/*
 * Android entry point: onCreate starts the libGDX game on the GL10 pipeline and hands it an
 * ActionResolverAndroid built on this activity, while isNetworkAvailable reports whether the
 * active network is connected.
 */
package com.dratara.penguin.escape.game;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obtefen.penguinrush.initialization.PenguinRush;

/**
 * The Android start: runs the game with the hooks of ActionResolverAndroid.
 */
public class MainActivity extends AndroidApplication {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// The GL10 pipeline, as on the desktop.
		cfg.useGL20 = false;
		initialize(new PenguinRush(new ActionResolverAndroid(this)), cfg);
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable, and so does a network that
		// exists but is not connected.
		return network != null && network.isConnected();
	}
}
