/*
 * Checks that the settings screen writes its toggles and volume to PreferenceStorage and reads
 * them back into its static vibration, sfx and music fields when shown again. Setup opens the
 * screen and lets it run for 1.2 seconds before any tap.
 */
package com.obtefen.penguinrush.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest {
	PenguinRush game;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		game = TestBackend.menu();
		TestBackend.show(game, new SettingsScreen(game));
		TestBackend.seconds(game, 1.2f);
	}

	@Test
	public void theTogglesAndTheVolumeAreKeptInThePreferences() {
		// The taps at y 440 and 280 switch vibration and sfx off, and the tap at 325,225 sets the
		// volume factor to 0.55.
		TestBackend.tap(game, 335, 440);
		TestBackend.tap(game, 335, 280);
		assertFalse(PreferenceStorage.getBoolean("vibration") || PreferenceStorage.getBoolean("sfx"));
		TestBackend.tap(game, 325, 225);
		assertEquals(0.55f, PreferenceStorage.getFloat("volumeFactor"), 0.001f);
		// Turning music off stores a volume factor of 0, and turning it back on restores the 0.55
		// set before.
		TestBackend.tap(game, 335, 360);
		assertFalse(PreferenceStorage.getBoolean("music"));
		assertEquals(0, PreferenceStorage.getFloat("volumeFactor"), 0);
		TestBackend.tap(game, 335, 360);
		assertEquals(0.55f, PreferenceStorage.getFloat("volumeFactor"), 0.001f);

		// A new screen must pick up the stored values, with music on again after the double
		// toggle.
		TestBackend.show(game, new SettingsScreen(game));
		assertFalse(SettingsScreen.vibration || SettingsScreen.sfx);
		assertTrue(SettingsScreen.music);
	}

	@Test
	public void backReturnsToTheMenu() {
		TestBackend.tap(game, 123, 70);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof MenuScreen, 120));
	}
}
