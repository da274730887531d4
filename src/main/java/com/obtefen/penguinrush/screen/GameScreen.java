/*
 * Runs one play session as a state machine over the four GAME_ constants: ready, running, paused
 * and over. update dispatches on gameState each frame. The running branch reads input, advances
 * the world, checks achievements and switches to over when the world reports it. The back key and
 * the pause icon pause the game, and the pause menu resumes, restarts with a new screen or returns
 * to the menu. present draws the world, then the GUI or the pause overlay, then the achievements
 * layer.
 */
package com.obtefen.penguinrush.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obtefen.penguinrush.achievements.AchievementsManager;
import com.obtefen.penguinrush.achievements.AchievementsRender;
import com.obtefen.penguinrush.fb.HighScoreScreen;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.initialization.PenguinRush;
import com.obtefen.penguinrush.logic.GUIWorldRender;
import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.logic.WorldRender;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.tools.Gesture;
import com.obtefen.penguinrush.tools.IceButton;
import com.obtefen.penguinrush.utils.Button;
import com.obtefen.penguinrush.utils.ButtonClickListener;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.OverlapTester;

public class GameScreen extends Screen {

	public static final int GAME_READY = 1;
	public static final int GAME_RUNNING = 2;
	public static final int GAME_PAUSED = 3;
	public static final int GAME_OVER = 4;

	OrthographicCamera guiCam = new OrthographicCamera(480, 800);
	SpriteBatch batch;
	Vector3 touchPoint;
	/**
	 * This class sets it to 1 for left and 2 for right and passes it to world.update on every
	 * running frame. It is static, so it is shared by all instances and keeps its value across
	 * screens.
	 */
	public static int swipe;
	IceButton achievementsButton;
	IceButton resumeButton, restartButton, menuButton;
	Rectangle pauseBounds;
	AchievementsManager manager;
	AchievementsRender achievementRender;
	/**
	 * Only TAPPING has handling here. The value is passed to Gesture and GUIWorldRender at
	 * construction, so changing this field later does not change what they received.
	 */
	public Control control;

	public enum Control {
		SWAPPING, TAPPING;
	}

	World world;
	Gesture gesture;
	GestureDetector detector;
	public int gameState;
	WorldRender renderer;
	GUIWorldRender guiRender;

	public GameScreen(Game game) {
		super(game);
		guiCam.position.set(240, 400, 0);
		batch = game.batch;
		touchPoint = new Vector3();
		manager = new AchievementsManager();
		achievementRender = new AchievementsRender(batch, manager);
		achievementRender.setAssets(Assets.pauseScreenBg, Assets.woodlogUpper,
				Assets.woodlogUpperFlip, Assets.incompleteAchievementsBoard,
				Assets.achievementsSign, Assets.gameplayPopUp, Assets.tick,
				Assets.completeAchievementsBoard, Assets.progressText, Assets.progressBar,
				Assets.progressBarFill, Assets.titleFont, Assets.descFont, Assets.rewardFont);
		world = new World();
		renderer = new WorldRender(batch, world);
		control = Control.SWAPPING;
		gesture = new Gesture(world, control);

		detector = new GestureDetector(gesture) {

			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK) {
					// Back pauses the game and its music instead of leaving the screen.
					gameState = GAME_PAUSED;
					Assets.gameplayMusic.pause();
				}

				return false;
			}

		};
		Gdx.input.setInputProcessor(detector);
		// Ready is entered only when the storyboard flag is set and the first two active
		// achievement entries differ. Clearing the flag keeps later screens, such as a restart,
		// from entering it again.
		if (StoryBoardScreen.showAchievements
				&& manager.activeAchievements[0] != manager.activeAchievements[1]) {
			gameState = GAME_READY;
			StoryBoardScreen.showAchievements = false;
		} else
			gameState = GAME_RUNNING;
		guiRender = new GUIWorldRender(world, batch, control);
		Assets.gameplayMusic.play();
		resumeButton = new IceButton(240, 600, 234, 140);
		restartButton = new IceButton(240, 400, 234, 140);
		menuButton = new IceButton(240, 200, 234, 140);
		pauseBounds = new Rectangle(240
				- Assets.pauseIcon.getWidth() / 2f, 780
				- Assets.pauseIcon.getHeight() / 2f, Assets.pauseIcon.getWidth(),
				Assets.pauseIcon.getHeight());
	}

	@Override
	public void update(float deltaTime) {

		switch (gameState) {
		case GAME_READY:
			updateGameReadyState();
			break;

		case GAME_RUNNING:
			updateGameRunningState(deltaTime);
			break;

		case GAME_PAUSED:
			updateGamePauseState();
			break;

		case GAME_OVER:
			updateGameOverState();
			break;

		default:
			break;
		}

	}

	private void updateGameOverState() {

		// This runs every frame while over. The cast to PenguinRush requires game to be one.
		Assets.avalancheMusic.stop();
		if (manager.update(gameState))
			game.setScreen(new HighScoreScreen((PenguinRush) game, batch));

	}

	private void updateGamePauseState() {
		// A touch only attaches the matching action, and the buttons update every frame. Each
		// action waits until its button's press animation has completed.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(resumeButton.bounds, touchPoint.x, touchPoint.y))
				resumeButton.setActionListener(new ResumeAction());
			if (OverlapTester.pointInRectangle(restartButton.bounds, touchPoint.x, touchPoint.y))
				restartButton.setActionListener(new RestartAction());
			if (OverlapTester.pointInRectangle(menuButton.bounds, touchPoint.x, touchPoint.y))
				menuButton.setActionListener(new CallMenuScreen());
		}
		resumeButton.updateIceButton();
		restartButton.updateIceButton();
		menuButton.updateIceButton();
	}

	/**
	 * Restarting builds a whole new GameScreen, so the world, the achievements manager and the
	 * state all start over.
	 */
	class RestartAction implements ButtonClickListener {

		@Override
		public void actionPerformed(Button button) {
			if (button instanceof IceButton) {
				IceButton ice = (IceButton) button;
				if (ice.isButtonPressedAnimationCompleted)
					game.setScreen(new GameScreen(game));
			}
		}
	}

	class ResumeAction implements ButtonClickListener {

		@Override
		public void actionPerformed(Button button) {
			if (button instanceof IceButton) {
				IceButton ice = (IceButton) button;
				if (ice.isButtonPressedAnimationCompleted) {
					gameState = GAME_RUNNING;
					Assets.gameplayMusic.play();
				}
			}

		}

	}

	class CallMenuScreen implements ButtonClickListener {

		@Override
		public void actionPerformed(Button button) {
			if (button instanceof IceButton) {
				IceButton ice = (IceButton) button;
				if (ice.isButtonPressedAnimationCompleted)
					game.setScreen(new MenuScreen(game));
			}
		}

	}

	private void updateGameRunningState(float deltaTime) {

		// On Android the touch is unprojected to GUI units. The bottom 100-unit strip shoots if
		// bullets remain and no shot is in progress. Above that strip, the left half turns left
		// and the right half turns right. A touch at exactly x 240 or y 100 does nothing.
		// restrictSwipe blocks further turns while it is set.
		if (control == Control.TAPPING) {
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				if (Gdx.input.justTouched()) {
					guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					if (touchPoint.x < 240 && touchPoint.y > 100
							&& !world.pingu.restrictSwipe) {
						swipe = 1;
						world.pingu.restrictSwipe = true;
						Assets.playSound(Assets.penguinTurnSound);
					} else if (touchPoint.x > 240 && touchPoint.y > 100
							&& !world.pingu.restrictSwipe) {
						swipe = 2;
						world.pingu.restrictSwipe = true;
						Assets.playSound(Assets.penguinTurnSound);
					} else if (touchPoint.y < 100 && world.pingu.numOfBullets > 0
							&& !world.pingu.shoot) {
						world.pingu.shoot = true;
						Assets.playSound(Assets.penguinShootSound);
					}
				}
			} else {
				// Keys are polled with isKeyPressed, so holding a key retries every frame, still
				// gated by the same flags.
				if (Gdx.input.isKeyPressed(Keys.DPAD_LEFT) && !world.pingu.restrictSwipe) {
					swipe = 1;
					world.pingu.restrictSwipe = true;
					Assets.playSound(Assets.penguinTurnSound);
				} else if (Gdx.input.isKeyPressed(Keys.DPAD_RIGHT) && !world.pingu.restrictSwipe) {
					swipe = 2;
					world.pingu.restrictSwipe = true;
					Assets.playSound(Assets.penguinTurnSound);
				} else if (Gdx.input.isKeyPressed(Keys.SPACE) && world.pingu.numOfBullets > 0
						&& !world.pingu.shoot) {
					world.pingu.shoot = true;
					Assets.playSound(Assets.penguinShootSound);
				}
			}
		}

		// The pause icon works in both control modes. The world still updates for this frame after
		// pausing.
		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
				gameState = GAME_PAUSED;
				Assets.gameplayMusic.pause();
			}
		}

		// The game-over check comes after world.update, so the state switches on the frame the
		// world reports it, and the over branch begins on the next frame.
		world.update(deltaTime, swipe);
		manager.updateAchievementsOnGameRunning();

		if (world.gameOver)
			gameState = GAME_OVER;

	}

	private void updateGameReadyState() {

		// Touches are ignored until the manager returns true for the ready state.
		if (manager.update(gameState))
			if (Gdx.input.justTouched())
				gameState = GAME_RUNNING;

	}

	@Override
	public void present(float deltaTime) {

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderer.render();

		// The gameplay GUI is hidden once the penguin is dead. The pause overlay replaces it
		// when paused.
		if (gameState == GAME_RUNNING && world.pingu.state != Penguin.DEATH_STATE)
			guiRender.render();
		else if (gameState == GAME_PAUSED)
			guiRender.renderPauseScreen(resumeButton, restartButton, menuButton);
		// The achievements layer is drawn last, on the fixed GUI camera, and is given the current
		// gameState.
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.enableBlending();
		achievementRender.render(gameState);
		batch.end();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
