/*
 * Drives the main menu and the screens reachable from it: the three ice buttons, Play with and
 * without the help pages, the help pages themselves, the story board and the exit dialog behind
 * BACK. Screens are switched with TestBackend.show, and inputs are taps at fixed coordinates. Time
 * is advanced with seconds, frames or until so that animations can finish.
 */
package com.obtefen.penguinrush.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.initialization.ActionResolver;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
	PenguinRush game;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		game = TestBackend.menu();
	}

	@Test
	public void anIceButtonOpensItsScreenOnlyOnceItsAnimationAndBurstHaveEnded() {
		// buttonY and screens are parallel arrays: the button at y 360 opens the store, 220 the
		// settings and 80 the achievements.
		int[] buttonY = { 360, 220, 80 };
		Class<?>[] screens = { StoreScreen.class, SettingsScreen.class, AchievementsScreen.class };
		for (int i = 0; i < screens.length; i++) {
			TestBackend.show(game, new MenuScreen(game));
			TestBackend.tap(game, 117, buttonY[i]);
			// Half a second after the tap, the menu must still be showing, because the button's
			// animation and burst have not ended.
			TestBackend.seconds(game, 0.5f);
			assertTrue(game.getScreen() instanceof MenuScreen);
			assertTrue(TestBackend.until(game, () -> !(game.getScreen() instanceof MenuScreen), 120));
			assertSame(screens[i], game.getScreen().getClass());
		}
	}

	@Test
	public void playShowsHelpWithNextTheFirstTimeAndThenGoesStraightToTheStoryBoard() {
		TestBackend.tap(game, 117, 500);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof HelpScreen, 120));
		// helpScreenSeen is still false while the help is up, and the Next tap at 410,40 goes to
		// the story board and stops the menu music.
		assertFalse(MenuScreen.helpScreenSeen);
		TestBackend.tap(game, 410, 40);
		assertTrue(game.getScreen() instanceof StoryBoardScreen);
		assertFalse(Assets.menuMusic.isPlaying());

		TestBackend.show(game, new MenuScreen(game));
		TestBackend.tap(game, 117, 500);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof StoryBoardScreen, 120));
	}

	@Test
	public void helpTurnsItsFourPagesAndGoesBackToTheMenu() {
		// The help button at 345,57 switches screens at once, without an until, and stores the
		// helpScreen preference.
		TestBackend.tap(game, 345, 57);
		HelpScreen help = (HelpScreen) game.getScreen();
		assertTrue(PreferenceStorage.getBoolean("helpScreen"));
		// Four forward taps end on page index 3, so paging stops at the last page, and one back
		// tap at 75,400 gives 2.
		for (int i = 0; i < 4; i++)
			TestBackend.tap(game, 405, 400);
		assertEquals(3, help.shownScreen);
		TestBackend.tap(game, 75, 400);
		assertEquals(2, help.shownScreen);
		TestBackend.seconds(game, 0.2f);
		TestBackend.tap(game, 70, 35);
		assertTrue(game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void theStoryBoardPlaysItsPanelsThenTheGameAndATapSkipsIt() {
		TestBackend.show(game, new StoryBoardScreen(game));
		float start = Assets.panel[0].getX();
		TestBackend.seconds(game, 1);
		// After a second the first panel has moved by more than 1 unit, and the story board hands
		// over to the game within a bound of 7 * 60.
		assertNotEquals(start, Assets.panel[0].getX(), 1);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof GameScreen, 7 * 60));

		TestBackend.show(game, new StoryBoardScreen(game));
		TestBackend.seconds(game, 1);
		TestBackend.tap(game, 240, 400);
		assertTrue(game.getScreen() instanceof GameScreen);
	}

	@Test
	public void backOpensTheExitDialogNoClosesItAndYesEndsTheGame() {
		// A one-element array lets the anonymous ActionResolver count its finishGame calls.
		int[] finished = new int[1];
		PenguinRush.actionResolver = new ActionResolver() {
			public boolean isNetworkAvailable() {
				return false;
			}

			public void finishGame() {
				finished[0]++;
			}
		};
		TestBackend.key(Keys.BACK);
		assertTrue(MenuScreen.confirmExit);
		// 315,301 is the dialog's No, which closes it without finishing the game; 157,301 is Yes.
		TestBackend.tap(game, 315, 301);
		assertFalse(MenuScreen.confirmExit);
		assertEquals(0, finished[0]);
		TestBackend.key(Keys.BACK);
		TestBackend.tap(game, 157, 301);
		assertEquals(1, finished[0]);
	}
}
