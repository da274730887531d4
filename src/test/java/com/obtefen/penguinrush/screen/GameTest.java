/*
 * Plays through the game screen with simulated taps, drags, key presses and rendered time from
 * TestBackend. It checks the GAME_READY, GAME_RUNNING, GAME_PAUSED and GAME_OVER states, the music
 * during a pause, the achievement pop-up and the hand-off to HighScoreScreen. Rather than waiting
 * for a score or a death, the tests reach into GameScreen's world and penguin to force them, then
 * read the stored totals through PreferenceStorage. Tests that open GameScreen directly first set
 * the static StoryBoardScreen.showAchievements flag, since that flag is shared state.
 */
package com.obtefen.penguinrush.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.achievements.AchievementsDescription.Achievements;
import com.obtefen.penguinrush.fb.HighScoreScreen;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
	PenguinRush game;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		game = TestBackend.menu();
	}

	@Test
	public void aGameIsPlayedWithSwipesAndTapsToTheScoreScreen() throws Exception {
		// With the help preference already true, Play at 117,500 leads to the story board instead
		// of the help pages, and the tap at 240,400 skips it to the game.
		PreferenceStorage.setBoolean("helpScreen", true);
		TestBackend.show(game, new MenuScreen(game));
		TestBackend.tap(game, 117, 500);
		TestBackend.until(game, () -> game.getScreen() instanceof StoryBoardScreen, 120);
		TestBackend.tap(game, 240, 400);
		GameScreen screen = (GameScreen) game.getScreen();
		assertEquals(GameScreen.GAME_READY, screen.gameState);
		// The tap starts the run only after the ready phase has had 1.2 seconds.
		TestBackend.seconds(game, 1.2f);
		TestBackend.tap(game, 240, 400);
		assertEquals(GameScreen.GAME_RUNNING, screen.gameState);

		boolean changedLane = false, shot = false;
		// The loop stops when the screen changes or after 60 * 300 = 18000 steps, and each step
		// applies exactly one of three inputs.
		for (int i = 1; i < 60 * 300 && game.getScreen() == screen; i++) {
			// Every 90th step drags 60 to the right when i is also a multiple of 180 and 60 to the
			// left otherwise, so the penguin is sent both ways, and the remaining multiples of 45
			// tap.
			if (i % 90 == 0)
				TestBackend.drag(game, 240, 400, i % 180 == 0 ? 60 : -60, 0);
			else if (i % 45 == 0)
				TestBackend.tap(game, 240, 300);
			else
				game.render();
			// A lane other than MID shows that a drag moved the penguin, and fewer than 10 bullets
			// shows that a tap fired.
			changedLane |= screen.world.pingu.area != Penguin.MID;
			shot |= screen.world.pingu.numOfBullets < 10;
			if (screen.world.pingu.state == Penguin.HIT_STATE)
				Thread.sleep(5);
		}
		assertTrue(changedLane && shot);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
		assertTrue(World.penguinDied);
		int rewards = 0;
		for (Achievements a : Achievements.values())
			rewards += a.getCompletion() ? a.reward : 0;
		// The eggs collected in the run plus the reward of every completed achievement must equal
		// totalEggs, and the final score becomes bestScore.
		assertEquals(World.collectedEggs + rewards, PreferenceStorage.getInteger("totalEggs"));
		assertEquals(World.score, PreferenceStorage.getInteger("bestScore"));
	}

	@Test
	public void pauseByIconOrBackThenResumeRestartOrMainMenu() {
		StoryBoardScreen.showAchievements = false;
		TestBackend.show(game, new GameScreen(game));
		GameScreen screen = (GameScreen) game.getScreen();
		TestBackend.seconds(game, 0.5f);
		// Tapping 240,780 pauses the game, and the penguin's y staying fixed over 0.5 more seconds
		// shows that the world is not updating.
		TestBackend.tap(game, 240, 780);
		assertEquals(GameScreen.GAME_PAUSED, screen.gameState);
		assertFalse(Assets.gameplayMusic.isPlaying());
		float y = screen.world.pingu.position.y;
		TestBackend.seconds(game, 0.5f);
		assertEquals(y, screen.world.pingu.position.y, 0);

		// The resume at 240,600 takes effect over several frames, which is why until is used here.
		TestBackend.tap(game, 240, 600);
		assertTrue(TestBackend.until(game, () -> screen.gameState == GameScreen.GAME_RUNNING, 120));
		assertTrue(Assets.gameplayMusic.isPlaying());

		// BACK pauses only once a render picks up the key. From the pause, 240,400 restarts with a
		// new GameScreen and 240,200 returns to the menu.
		TestBackend.key(Keys.BACK);
		game.render();
		assertEquals(GameScreen.GAME_PAUSED, screen.gameState);
		TestBackend.tap(game, 240, 400);
		assertTrue(TestBackend.until(game, () -> game.getScreen() != screen, 120));
		assertTrue(game.getScreen() instanceof GameScreen);

		TestBackend.key(Keys.BACK);
		TestBackend.frames(game, 2);
		TestBackend.tap(game, 240, 200);
		assertTrue(TestBackend.until(game, () -> game.getScreen() instanceof MenuScreen, 120));
	}

	@Test
	public void theAchievementsShowBeforeDuringAndAfterAGame() throws Exception {
		StoryBoardScreen.showAchievements = true;
		TestBackend.show(game, new GameScreen(game));
		GameScreen screen = (GameScreen) game.getScreen();
		assertEquals(GameScreen.GAME_READY, screen.gameState);
		TestBackend.seconds(game, 1.2f);
		TestBackend.tap(game, 240, 400);
		assertEquals(GameScreen.GAME_RUNNING, screen.gameState);

		// a run of 1000 completes "Get Started" and its pop-up slides in
		screen.world.pingu.position.y = -1000;
		// After 0.7 seconds the pop-up has reached y 711, within half a unit.
		TestBackend.seconds(game, 0.7f);
		assertTrue(Achievements.GET_STARTED.getCompletion());
		assertEquals(711, Assets.gameplayPopUp.getY(), 0.5f);

		// Zero life while in HIT_STATE ends the run.
		screen.world.pingu.pinguLife = 0;
		screen.world.pingu.state = Penguin.HIT_STATE;
		assertTrue(TestBackend.until(game, () -> screen.gameState == GameScreen.GAME_OVER, 120));
		// the change panel waits for its animation and a tap
		TestBackend.seconds(game, 2);
		assertTrue(game.getScreen() == screen);
		TestBackend.seconds(game, 2);
		TestBackend.tap(game, 240, 400);
		// assertNotSame confirms that the tap replaced the old GameScreen instance, not merely
		// changed its state.
		assertNotSame(screen, game.getScreen());
		assertTrue(game.getScreen() instanceof HighScoreScreen);
	}

	@Test
	public void theLastAchievementsCompleteWithNoneLeftToTakeTheirSlots() {
		// Completing everything before YOU_DONT_SAY leaves only the last entries active, so
		// completing them frees slots that no remaining achievement can fill.
		for (int i = 0; i < Achievements.YOU_DONT_SAY.ordinal(); i++)
			Achievements.values()[i].setCompletion();
		StoryBoardScreen.showAchievements = false;
		TestBackend.show(game, new GameScreen(game));
		GameScreen screen = (GameScreen) game.getScreen();
		// The dragon flag is raised for a single render so that FIRE_EM_UP can complete, then
		// cleared right away because the static field outlives this test.
		StoreScreen.purchasedAllDragonCharacter = true;
		game.render();
		StoreScreen.purchasedAllDragonCharacter = false;
		assertTrue(Achievements.FIRE_EM_UP.getCompletion());

		screen.world.pingu.pinguLife = 0;
		screen.world.pingu.state = Penguin.HIT_STATE;
		assertTrue(TestBackend.until(game, () -> screen.gameState == GameScreen.GAME_OVER, 120));
		// the change panel still slides and waits for a tap
		TestBackend.seconds(game, 4);
		TestBackend.tap(game, 240, 400);
		assertTrue(game.getScreen() instanceof HighScoreScreen);
	}
}
