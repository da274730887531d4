/*
 * Follows the start-up chain from create through SplashScreen, a TransitionScreen and
 * LoadingScreen to the menu, and checks the preference defaults that a first launch writes. A
 * second test builds a TransitionScreen by hand, with a fade-out and a fade-in effect between two
 * Recorder screens. The Recorders' shared log shows which screen was presented in each frame.
 */
package com.obtefen.penguinrush.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.tools.PreferenceStorage;
import com.obtefen.penguinrush.transition.ScreenTransitionImpl;
import com.obtefen.penguinrush.transition.TransitionScreen;
import com.obtefen.penguinrush.utils.Game;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

public class StartTest {

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@Test
	public void theStartGoesThroughSplashFadeAndLoadingToTheMenu() {
		PenguinRush game = new PenguinRush(null);
		game.create();
		// The splash ends between 2.9 and 3.1 seconds, and two more seconds reach the loading
		// screen.
		TestBackend.seconds(game, 2.9f);
		assertTrue(game.getScreen() instanceof SplashScreen);
		TestBackend.seconds(game, 0.2f);
		assertTrue(game.getScreen() instanceof TransitionScreen);
		TestBackend.seconds(game, 2);
		LoadingScreen loading = (LoadingScreen) game.getScreen();
		float progress = 0;
		boolean climbed = false;
		while (game.getScreen() == loading) {
			// climbed turns true only when progress rises from an already positive value, so
			// loading must spread over at least two frames after it starts.
			climbed |= loading.manager.getProgress() > progress && progress > 0;
			progress = loading.manager.getProgress();
			game.render();
		}
		assertTrue(climbed);
		assertTrue(game.getScreen() instanceof MenuScreen);
		assertTrue(Assets.menuMusic.isPlaying());
		// first-launch defaults
		assertTrue(PreferenceStorage.getBoolean("sfx") && PreferenceStorage.getBoolean("music")
				&& PreferenceStorage.getBoolean("vibration"));
		// Music, sound and vibration default to on, and the volume factor defaults to 0.5.
		assertEquals(0.5f, PreferenceStorage.getFloat("volumeFactor"), 0);
	}

	/** A screen that notes in a shared list when it is presented. */
	static class Recorder extends Screen {
		/**
		 * Both recorders append to this same list, so its order is the order of presents across
		 * the two screens.
		 */
		final ArrayList<Screen> log;

		Recorder(Game game, ArrayList<Screen> log) {
			super(game);
			this.log = log;
		}

		public void update(float deltaTime) {
		}

		public void present(float deltaTime) {
			log.add(this);
		}

		public void pause() {
		}

		public void resume() {
		}

		public void dispose() {
		}
	}

	@Test
	public void theTransitionFadesOutThenInThenShowsTheNextScreen() {
		PenguinRush game = new PenguinRush(null);
		game.create();
		ArrayList<Screen> log = new ArrayList<Screen>();
		Recorder current = new Recorder(game, log), next = new Recorder(game, log);
		ArrayList<ScreenTransitionImpl.TransitionEffect> effects = new ArrayList<ScreenTransitionImpl.TransitionEffect>();
		effects.add(new ScreenTransitionImpl.FadeOutTransitionEffect(1f));
		effects.add(new ScreenTransitionImpl.FadeInTransitionEffect(1f));
		game.setScreen(new TransitionScreen(game, current, next, effects));

		// The two one-second effects end between 1.9 and 2.1 seconds, which is when the next
		// screen takes over.
		TestBackend.seconds(game, 1.9f);
		assertFalse(game.getScreen() == next);
		TestBackend.seconds(game, 0.2f);
		assertSame(next, game.getScreen());
		// about a second of the current screen, then only the next one
		int fadeOut = log.lastIndexOf(current) + 1;
		assertTrue(fadeOut > 50 && fadeOut < 70);
		assertEquals(fadeOut, log.indexOf(next));
	}
}
