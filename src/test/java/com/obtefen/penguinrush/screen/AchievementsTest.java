/*
 * Exercises achievement tracking through the menu's achievements screen and through
 * AchievementsManager directly. Each test marks entries complete with setCompletion, then checks
 * which ones the screen lists, which indices the manager makes active and when a completion pays
 * its reward. Several tests drive a World by setting its static score and penguinDied fields
 * before calling updateAchievementsOnGameRunning.
 */
package com.obtefen.penguinrush.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.achievements.AchievementsDescription.Achievements;
import com.obtefen.penguinrush.achievements.AchievementsManager;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class AchievementsTest {

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
	}

	@Test
	public void theScreenOpensFromTheMenuAndListsTheCompletedOnes() {
		PenguinRush game = TestBackend.menu();
		// The tap at 117,80 is the menu spot the next assertion expects to open the achievements
		// screen, and until keeps rendering until the condition holds or its bound of 120 runs
		// out.
		TestBackend.tap(game, 117, 80);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof AchievementsScreen, 120));
		assertTrue(((AchievementsScreen) game.getScreen()).completedAchievements.isEmpty());
		// The tap at 75,22 returns to the menu at once, without an until.
		TestBackend.tap(game, 75, 22);
		assertTrue(game.getScreen() instanceof MenuScreen);

		// Two completions set while the menu is showing must both appear, in this order, once the
		// screen is reopened.
		Achievements.GET_STARTED.setCompletion();
		Achievements.ITS_A_BIRD_ITS_A_PLANE.setCompletion();
		TestBackend.tap(game, 117, 80);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof AchievementsScreen, 120));
		assertEquals(Arrays.asList(Achievements.GET_STARTED, Achievements.ITS_A_BIRD_ITS_A_PLANE),
				((AchievementsScreen) game.getScreen()).completedAchievements);
	}

	@Test
	public void theScanPastTheMissingValueFivePicksTheNextIncompleteOnes() {
		// With indices 0 through 5 complete, 6, 7 and 8 are the first three still open, so the
		// manager takes them as its three active slots.
		for (int i = 0; i <= 5; i++)
			Achievements.values()[i].setCompletion();
		AchievementsManager manager = new AchievementsManager();
		assertArrayEquals(new int[] { 6, 7, 8 }, manager.activeAchievements);
		assertEquals(Achievements.ROOKIE, Achievements.values()[manager.activeAchievements[0]]);
	}

	@Test
	public void aCompletedAchievementPaysOnceAndTheNextTakesItsSlot() {
		// a fresh install starts with no achievement completed
		assertTrue(TestBackend.completedAtLoad.isEmpty());
		TestBackend.menu();
		new World();
		AchievementsManager manager = new AchievementsManager();
		// A score of 1000 completes GET_STARTED, and the second update call checks that its 50
		// eggs reach totalEggs only once.
		World.score = 1000;
		manager.updateAchievementsOnGameRunning();
		manager.updateAchievementsOnGameRunning();
		assertEquals(50, PreferenceStorage.getInteger("totalEggs"));
		assertTrue(Achievements.GET_STARTED.getCompletion());
		// The freed first slot now holds I_WILL_BE_BACK, and a fresh manager leaves GET_STARTED
		// out because its completion is kept.
		assertEquals(Achievements.I_WILL_BE_BACK.ordinal(), manager.copyOfActiveAchievements[0]);
		assertTrue(new AchievementsManager().activeAchievements[0] != Achievements.GET_STARTED.ordinal());
	}

	@Test
	public void noEggsInAGameCountsOnlyOnceThePenguinHasDied() {
		// Completing everything before I_DONT_NEED_THAT lets the scan put it in an active slot.
		for (int i = 0; i < Achievements.I_DONT_NEED_THAT.ordinal(); i++)
			Achievements.values()[i].setCompletion();
		TestBackend.menu();
		new World();
		AchievementsManager manager = new AchievementsManager();
		manager.updateAchievementsOnGameRunning();
		assertFalse(Achievements.I_DONT_NEED_THAT.getCompletion());
		World.penguinDied = true;
		manager.updateAchievementsOnGameRunning();
		assertTrue(Achievements.I_DONT_NEED_THAT.getCompletion());
	}
}
