/*
 * Robolectric test that builds MainActivity through setup, which runs onCreate and so starts the
 * game. It then checks the hooks the game was given: the resolver is bound to this activity, its
 * network answer follows the shadowed connectivity, and finishGame leaves the activity finishing.
 */
package com.dratara.penguin.escape.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.initialization.PenguinRush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void theActivityStartsTheGameWithItsHooks() {
		// Where libGDX natives cannot load, the assumption in loadNatives skips the test before
		// the activity is built.
		TestBackend.loadNatives();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the manifest asks for the permission that the network check needs
		assertEquals(PackageManager.PERMISSION_GRANTED, activity.getPackageManager().checkPermission(
				Manifest.permission.ACCESS_NETWORK_STATE, activity.getPackageName()));
		assertSame(activity, ((ActionResolverAndroid) PenguinRush.actionResolver).context);

		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		// A connected Wi-Fi network is made the active one, so the check must answer true; the
		// same network disconnected must then answer false.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(PenguinRush.actionResolver.isNetworkAvailable());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse(PenguinRush.actionResolver.isNetworkAvailable());

		PenguinRush.actionResolver.finishGame();
		assertTrue(activity.isFinishing());
	}
}
