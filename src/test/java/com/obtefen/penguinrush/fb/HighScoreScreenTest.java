/*
 * Each test starts from empty preferences with the game on its main menu. One test checks that the
 * saved best score survives a lower World.score and is replaced by a higher one. The other taps
 * each of the three bottom buttons and waits for the screen it leads to.
 */
package com.obtefen.penguinrush.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.screen.MenuScreen;
import com.obtefen.penguinrush.screen.StoreScreen;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import org.junit.Before;
import org.junit.Test;

public class HighScoreScreenTest {
	PenguinRush game;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		game = TestBackend.menu();
	}

	@Test
	public void theBestScoreIsKeptUntilBeaten() {
		PreferenceStorage.setInteger("bestScore", 300);
		World.score = 120;
		// Showing the screen runs one frame, in which the 120 is compared with the stored 300, and
		// 300 is kept.
		TestBackend.show(game, new HighScoreScreen(game, game.batch));
		assertEquals(300, ((HighScoreScreen) game.getScreen()).highScore);
		assertEquals(300, PreferenceStorage.getInteger("bestScore"));
		World.score = 400;
		TestBackend.show(game, new HighScoreScreen(game, game.batch));
		assertEquals(400, PreferenceStorage.getInteger("bestScore"));
	}

	@Test
	public void retryMainMenuAndStoreLeadOn() {
		int[] buttonX = { 70, 230, 390 };
		Class<?>[] screens = { GameScreen.class, MenuScreen.class, StoreScreen.class };
		for (int i = 0; i < buttonX.length; i++) {
			TestBackend.show(game, new HighScoreScreen(game, game.batch));
			TestBackend.tap(game, buttonX[i], 70);
			Class<?> next = screens[i];
			// Each button gets 120 frames, two seconds at the fixed 1/60 s frame, to reach its
			// screen; the next round's show then replaces that screen.
			assertTrue(TestBackend.until(game, () -> next.isInstance(game.getScreen()), 120));
		}
	}
}
