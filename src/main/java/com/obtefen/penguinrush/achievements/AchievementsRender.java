/*
 * Draws the achievements screens for the ready, running and game-over states onto a shared
 * SpriteBatch, reading achievement indices, completion flags and queued lists from an
 * AchievementsManager. setAssets must run before render, because it stores the sprites and fonts,
 * works out the three board slot positions and starts the opening fade. Each render call first
 * advances both TweenManagers, and their completion callbacks flip the flags that the drawing code
 * reads on later frames. During play, a sliding pop-up shows the head of the completed list, which
 * is removed when its timeline ends. At game over, cloned sprites play one replacement animation
 * per completed slot, chained through showOnGameOverAnimation.
 */
package com.obtefen.penguinrush.achievements;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.Vector2;
import com.obtefen.penguinrush.achievements.AchievementsDescription.Achievements;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.utils.ProgressAnimation;
import com.obtefen.penguinrush.utils.SpriteAccessor;

import java.util.ArrayList;

public class AchievementsRender {
	/**
	 * Layout works in a fixed 480x800 coordinate space, and every centred position is computed
	 * from these two values.
	 */
	static final int SCREEN_HEIGHT = 800;
	static final int SCREEN_WIDTH = 480;

	/**
	 * Set only by tween callbacks and cleared by the constructor; because they are static, every
	 * instance shares them.
	 */
	static boolean gotoGame = false, gotoGameOver = false;

	BitmapFont rewardFont, descFont, titleFont;
	AtlasSprite background, upperBoundary, lowerBoundary, progressText,
			progressBar, progressBarFill, signBoard, gameplayPopUp, tick,
			completedBoard, achievementBoard;

	// Progress Animation Object
	ProgressAnimation progress;

	/**
	 * Widths in pixels of the wrapping boxes passed to drawWrapped; percentBox is also used as the
	 * horizontal offset of the percentage text.
	 */
	final int titleBox = 360, descBox = 400, rewardBox = 150, popUpWidth = 400,
			percentBox = 100;

	/**
	 * totalAchievementsCompleted is taken from the size of nextAchievementsList at game over, and
	 * animationCount counts the replacement animations started so far; a new one can start only
	 * while the count is below the total.
	 */
	int totalAchievementsCompleted, animationCount;
	boolean showOnGameOverAnimation, showPopUp;
	/**
	 * One flag per board slot, copied from manager.achievementsCompleted at game over; a true flag
	 * means that slot's replacement has not started yet, so its sprites are pinned to the slot
	 * position.
	 */
	boolean[] achievementCompletedAnimation = new boolean[3];

	/**
	 * startTween drives only the opening fade, while popUpTween runs both the gameplay pop-up and
	 * the game-over replacement timelines.
	 */
	TweenManager startTween = new TweenManager();
	TweenManager popUpTween = new TweenManager();

	/**
	 * Runs when the pop-up timeline completes: it drops the entry just shown, and clearing
	 * showPopUp lets the next frame start a pop-up for the new head of the list, if there is one.
	 */
	private TweenCallback popUpCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			showPopUp = false;
			manager.completedAchievementsList.remove(0);
		}
	};

	/**
	 * Ends one replacement step; with the flag cleared, the next game-over frame can start the
	 * following slot's animation, and gotoGameOver makes "Tap To Continue" appear.
	 */
	private TweenCallback changeAchievementCallback = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			showOnGameOverAnimation = false;
			gotoGameOver = true;
		}
	};

	/**
	 * Fires when the opening fade completes, which enables the "Tap To Play" prompt.
	 */
	private TweenCallback startCallBack = new TweenCallback() {
		@Override
		public void onEvent(int type, BaseTween<?> source) {
			gotoGame = true;
		}
	};

	SpriteBatch batch;
	AchievementsManager manager;

	/**
	 * clones holds two boards per slot (index i*2 is the outgoing board and i*2+1 the incoming
	 * one), while ticks and completedBoards are indexed by slot.
	 */
	ArrayList<AtlasSprite> clones;
	ArrayList<Vector2> positionList;
	ArrayList<AtlasSprite> ticks, completedBoards;

	public AchievementsRender(SpriteBatch batch, AchievementsManager manager) {
		this.batch = batch;
		this.manager = manager;

		clones = new ArrayList<AtlasSprite>();
		positionList = new ArrayList<Vector2>();

		ticks = new ArrayList<AtlasSprite>();
		completedBoards = new ArrayList<AtlasSprite>();
		
		gotoGame = false;
		gotoGameOver=false;

	}

	/**
	 * Must be called before render. Besides storing assets, it creates the ProgressAnimation from
	 * the bar sprites, appends the three slot positions and starts the opening animation.
	 */
	public void setAssets(AtlasSprite background, AtlasSprite upperBoundary,
			AtlasSprite lowerBoundary, AtlasSprite achievementBoard,
			AtlasSprite signBoard, AtlasSprite gameplayPopUp, AtlasSprite tick,
			AtlasSprite completedBoard, AtlasSprite progressText,
			AtlasSprite progressBar, AtlasSprite progressBarFill,
			BitmapFont titleFont, BitmapFont descFont, BitmapFont rewardFont) {
		this.background = background;
		this.upperBoundary = upperBoundary;
		this.lowerBoundary = lowerBoundary;
		this.achievementBoard = achievementBoard;
		this.titleFont = titleFont;
		this.descFont = descFont;
		this.rewardFont = rewardFont;
		this.signBoard = signBoard;
		this.gameplayPopUp = gameplayPopUp;
		this.tick = tick;
		this.completedBoard = completedBoard;

		// Progress assets
		this.progressBar = progressBar;
		this.progressText = progressText;
		this.progressBarFill = progressBarFill;

		progress = new ProgressAnimation(this.progressBar,
				this.progressBarFill, true);

		// Slot i sits (i+1) board heights below the top edge at 400 + 1.5h, so the three boards
		// fill the band from 400-1.5h to 400+1.5h. For example, with h = 100 the y values are 350,
		// 250 and 150, matching the game-ready layout below the upper boundary.
		for (int i = 0; i < 3; i++) {
			positionList
					.add(new Vector2(SCREEN_WIDTH / 2 - achievementBoard
							.getWidth() / 2, SCREEN_HEIGHT / 2 + 3
							* achievementBoard.getHeight() / 2
							- (achievementBoard.getHeight() * (i + 1))));
		}

		createStartAnimation();

	}

	// Draws for game ready, game running and game over.
	public void render(int gameState) {
		// Both managers advance on every frame, whatever the state, so callbacks fire here before
		// any drawing happens.
		startTween.update(Gdx.graphics.getDeltaTime());
		popUpTween.update(Gdx.graphics.getDeltaTime());

		switch (gameState) {
		case GameScreen.GAME_READY:
			renderAchievementsOnGameReady();
			break;
		case GameScreen.GAME_RUNNING:
			renderAchievementsOnGameRunning();
			break;
		case GameScreen.GAME_OVER:
			renderAchievementsOnGameOver();
			break;
		default:
			break;
		}
	}

	// Basically works with GameReady Screen - Shows Achievements
	private void renderAchievementsOnGameReady() {
		// A single achievementBoard sprite is moved and drawn three times, once per slot, so
		// anything set on it (alpha, scale) applies to all three.
		background.draw(batch);

		upperBoundary.setPosition(SCREEN_WIDTH / 2 - upperBoundary.getWidth()
				/ 2, SCREEN_HEIGHT / 2 + 3 * achievementBoard.getHeight() / 2);
		upperBoundary.draw(batch);

		for (int i = 0; i < 3; i++) {
			achievementBoard.setPosition(
					SCREEN_WIDTH / 2 - achievementBoard.getWidth() / 2,
					upperBoundary.getY()
							- (achievementBoard.getHeight() * (i + 1)));
			achievementBoard.draw(batch);

			// Text alpha follows the board's alpha, so the text fades in together with the opening
			// tween.
			titleFont.setColor(1, 1, 1, achievementBoard.getColor().a);
			titleFont.drawWrapped(
					batch,
					Achievements.values()[manager.activeAchievements[i]].heading,
					achievementBoard.getX() + achievementBoard.getWidth() / 2
							- titleBox / 2,
					achievementBoard.getY() + achievementBoard.getHeight() - 24,
					titleBox, HAlignment.LEFT);

			rewardFont.setColor(1, 1, 1, achievementBoard.getColor().a);
			rewardFont
					.drawWrapped(
							batch,
							Achievements.values()[manager.activeAchievements[i]].reward
									+ " EGGS",
							achievementBoard.getX()
									+ achievementBoard.getWidth() / 2 + 60,
							achievementBoard.getY()
									+ achievementBoard.getHeight() - 60,
							rewardBox, HAlignment.RIGHT);

			descFont.setColor(1, 1, 1, achievementBoard.getColor().a);
			descFont.drawWrapped(
					batch,
					Achievements.values()[manager.activeAchievements[i]].description,
					achievementBoard.getX() + achievementBoard.getWidth() / 2
							- descBox / 2 + 40, achievementBoard.getY()
							+ achievementBoard.getHeight() - 96, descBox,
					HAlignment.LEFT);

			progressText.setColor(1, 1, 1, achievementBoard.getColor().a);
			progressText.setPosition(achievementBoard.getX() + 30,
					achievementBoard.getY() + 20);
			progressText.draw(batch);

			progressBar.setColor(1, 1, 1, achievementBoard.getColor().a);
			progressBarFill.setColor(1, 1, 1, achievementBoard.getColor().a);
			// The bar starts 10 pixels right of the label; getPercentage supplies the fill amount.
			progress.drawProgressLoad(batch,
					progressText.getX() + progressText.getWidth() + 10,
					progressText.getY(), 0,
					Achievements.values()[manager.activeAchievements[i]]
							.getPercentage());

			descFont.setColor(1, 1, 1, achievementBoard.getColor().a);
			// The percentage is truncated, not rounded: 0.456 * 100 = 45.6 becomes "45%". The y
			// value centres the text on the label, using the height of "50%" as the reference
			// glyph height.
			descFont.drawWrapped(
					batch,
					(int) (Achievements.values()[manager.activeAchievements[i]]
							.getPercentage() * 100) + "%",
					progressBar.getX() + progressBar.getWidth() + percentBox,
					progressText.getY() + progressText.getHeight() / 2
							+ descFont.getBounds("50%").height / 2 + 5,
					percentBox, HAlignment.RIGHT);

		}

		// Placed directly below the third slot: 400 - 1.5h minus its own height.
		lowerBoundary.setPosition(SCREEN_WIDTH / 2 - lowerBoundary.getWidth()
				/ 2, SCREEN_HEIGHT / 2 - 3 * achievementBoard.getHeight() / 2
				- lowerBoundary.getHeight());
		lowerBoundary.draw(batch);

		if (gotoGame) {
			descFont.drawWrapped(batch, "Tap To Play", 40, 100, descBox,
					HAlignment.CENTER);
		}

		// The sign board's top edge is aligned with the top edge of the upper boundary.
		signBoard.setPosition(SCREEN_WIDTH / 2 - signBoard.getWidth() / 2,
				upperBoundary.getY() + upperBoundary.getHeight()
						- signBoard.getHeight());
		signBoard.draw(batch);
	}

	// Works with Gameplay - Shows PopUp of completed Achievements
	private void renderAchievementsOnGameRunning() {

		// Only one pop-up runs at a time; a new one starts only after popUpCallback has cleared
		// showPopUp.
		if (!manager.completedAchievementsList.isEmpty() && showPopUp == false) {
			showPopUp = true;
			createPopUpAnimation();
		}

		if (showPopUp) {
			gameplayPopUp.draw(batch);

			// Always shows the head of the list, which stays in place until the pop-up timeline
			// completes.
			titleFont.drawWrapped(batch,
					manager.completedAchievementsList.get(0).heading,
					gameplayPopUp.getX() + 80, gameplayPopUp.getY() + 40,
					popUpWidth, HAlignment.CENTER);
		}
	}

	// Game Over - Shows completed achievements being replaced by the next ones
	private void renderAchievementsOnGameOver() {

		// Creating a clone of all the atlas sprites and compartmentizing
		// them in different array lists for animations sake
		for (int i = 0; i < manager.nextAchievementsList.size(); i++) {
			// For each queued entry, six of each sprite are appended, built from the same atlas
			// regions; only the first six clones and three ticks and overlays are indexed later.
			for (int j = 0; j < 6; j++) {
				clones.add(new AtlasSprite(achievementBoard.getAtlasRegion()));
				ticks.add(new AtlasSprite(tick.getAtlasRegion()));
				completedBoards.add(new AtlasSprite(completedBoard
						.getAtlasRegion()));
			}

			// On the last iteration, the list is cleared so cloning does not repeat on the next
			// frame, and the completion flags are snapshotted to drive the animations.
			if (i == manager.nextAchievementsList.size() - 1) {
				totalAchievementsCompleted = manager.nextAchievementsList.size();
				manager.nextAchievementsList.clear();

				for (int j = 0; j < 3; j++) {
					achievementCompletedAnimation[j] = manager.achievementsCompleted[j];
				}
			}
		}

		// Starts the next replacement once the previous one has finished; animationCount grows
		// even if no flagged slot is found.
		if (showOnGameOverAnimation == false
				&& animationCount < totalAchievementsCompleted) {

			showOnGameOverAnimation = true;

			for (int i = 0; i < 3; i++) {
				if (achievementCompletedAnimation[i]) {
					// createChangeAchievementAnimation clears this slot's flag, so the next search
					// skips to a later completed slot.
					createChangeAchievementAnimation(clones.get(i * 2),
							clones.get(i * 2 + 1), ticks.get(i),
							completedBoards.get(i));
					break;
				}
			}
			animationCount++;
		}

		background.draw(batch);

		upperBoundary.setPosition(SCREEN_WIDTH / 2 - upperBoundary.getWidth()
				/ 2, SCREEN_HEIGHT / 2 + 3 * achievementBoard.getHeight() / 2);
		upperBoundary.draw(batch);

		// Completed slots draw the outgoing board with a completed overlay and a tick, followed by
		// the incoming board; the other slots draw the shared board as on the ready screen.
		AtlasSprite tempSprite;
		for (int i = 0; i < 3; i++) {
			if (manager.achievementsCompleted[i]) {
				// Until its animation starts, the slot's sprites are reset to the slot position on
				// every frame; after that, only the tween moves them.
				if (achievementCompletedAnimation[i]) {
					clones.get(i * 2).setPosition(positionList.get(i).x,
							positionList.get(i).y);
					completedBoards.get(i).setPosition(positionList.get(i).x,
							positionList.get(i).y);
					ticks.get(i).setPosition(positionList.get(i).x + 15,
							positionList.get(i).y + 55);
				}

				// Order matters: the overlay and tick are drawn over the outgoing board so they
				// appear on top of it.
				clones.get(i * 2).draw(batch);
				completedBoards.get(i).draw(batch);
				ticks.get(i).draw(batch);

				tempSprite = clones.get(i * 2);

				// The outgoing board's text is taken from activeAchievements, while the incoming
				// board below uses copyOfActiveAchievements.
				titleFont.drawWrapped(
						batch,
						Achievements.values()[manager.activeAchievements[i]].heading,
						tempSprite.getX() + tempSprite.getWidth() / 2
								- titleBox / 2,
						tempSprite.getY() + tempSprite.getHeight() - 24,
						titleBox, HAlignment.LEFT);

				rewardFont
						.drawWrapped(
								batch,
								Achievements.values()[manager.activeAchievements[i]].reward
										+ " EGGS",
								tempSprite.getX() + tempSprite.getWidth() / 2
										+ 60,
								tempSprite.getY() + tempSprite.getHeight() - 60,
								rewardBox, HAlignment.RIGHT);

				descFont.drawWrapped(
						batch,
						Achievements.values()[manager.activeAchievements[i]].description,
						tempSprite.getX() + tempSprite.getWidth() / 2
								- descBox / 2 + 40,
						tempSprite.getY() + tempSprite.getHeight() - 96,
						descBox, HAlignment.LEFT);

				progressText.setPosition(tempSprite.getX() + 30,
						tempSprite.getY() + 20);
				progressText.draw(batch);
				progress.drawProgressLoad(
						batch,
						progressText.getX() + progressText.getWidth() + 10,
						progressText.getY(),
						0,
						Achievements.values()[manager.activeAchievements[i]]
								.getPercentage());

				descFont.drawWrapped(batch, (int) (Achievements
						.values()[manager.activeAchievements[i]]
						.getPercentage() * 100) + "%", progressBar.getX()
						+ progressBar.getWidth() + percentBox,
						progressText.getY() + progressText.getHeight() / 2
								+ descFont.getBounds("50%").height / 2 + 5,
						percentBox, HAlignment.RIGHT);

				// The incoming clone is pinned the same way until its animation starts; it is
				// drawn after all of the outgoing board's elements.
				if (achievementCompletedAnimation[i]) {
					clones.get(i * 2 + 1).setPosition(positionList.get(i).x,
							positionList.get(i).y);
				}
				clones.get(i * 2 + 1).draw(batch);

				tempSprite = clones.get(i * 2 + 1);

				titleFont
						.drawWrapped(
								batch,
								Achievements.values()[manager.copyOfActiveAchievements[i]].heading,
								tempSprite.getX() + tempSprite.getWidth() / 2
										- titleBox / 2, tempSprite.getY()
										+ tempSprite.getHeight() - 24,
								titleBox, HAlignment.LEFT);

				rewardFont
						.drawWrapped(
								batch,
								Achievements.values()[manager.copyOfActiveAchievements[i]].reward
										+ " EGGS",
								tempSprite.getX() + tempSprite.getWidth() / 2
										+ 60,
								tempSprite.getY() + tempSprite.getHeight() - 60,
								rewardBox, HAlignment.RIGHT);

				descFont.drawWrapped(
						batch,
						Achievements.values()[manager.copyOfActiveAchievements[i]].description,
						tempSprite.getX() + tempSprite.getWidth() / 2
								- descBox / 2 + 40,
						tempSprite.getY() + tempSprite.getHeight() - 96,
						descBox, HAlignment.LEFT);

				progressText.setPosition(tempSprite.getX() + 30,
						tempSprite.getY() + 20);
				progressText.draw(batch);
				progress.drawProgressLoad(
						batch,
						progressText.getX() + progressText.getWidth() + 10,
						progressText.getY(),
						0,
						Achievements.values()[manager.copyOfActiveAchievements[i]]
								.getPercentage());

				descFont.drawWrapped(batch, (int) (Achievements
						.values()[manager.copyOfActiveAchievements[i]]
						.getPercentage() * 100) + "%", progressBar.getX()
						+ progressBar.getWidth() + percentBox,
						progressText.getY() + progressText.getHeight() / 2
								+ descFont.getBounds("50%").height / 2 + 5,
						percentBox, HAlignment.RIGHT);

			} else {
				// Uncompleted slots reuse the shared board at its ready-screen position, with no
				// tweening.
				achievementBoard.setPosition(
						SCREEN_WIDTH / 2 - achievementBoard.getWidth() / 2,
						upperBoundary.getY()
								- (achievementBoard.getHeight() * (i + 1)));
				achievementBoard.draw(batch);

				tempSprite = achievementBoard;

				titleFont.drawWrapped(
						batch,
						Achievements.values()[manager.activeAchievements[i]].heading,
						tempSprite.getX() + tempSprite.getWidth() / 2
								- titleBox / 2,
						tempSprite.getY() + tempSprite.getHeight() - 24,
						titleBox, HAlignment.LEFT);

				rewardFont.drawWrapped(
						batch,
						Achievements.values()[manager.activeAchievements[i]].reward
								+ " EGGS",
						tempSprite.getX() + tempSprite.getWidth() / 2 + 60,
						tempSprite.getY() + tempSprite.getHeight() - 60,
						rewardBox, HAlignment.RIGHT);

				descFont.drawWrapped(
						batch,
						Achievements.values()[manager.activeAchievements[i]].description,
						tempSprite.getX() + tempSprite.getWidth() / 2
								- descBox / 2 + 40,
						tempSprite.getY() + tempSprite.getHeight() - 96,
						descBox, HAlignment.LEFT);

				progressText.setPosition(tempSprite.getX() + 30,
						tempSprite.getY() + 20);
				progressText.draw(batch);
				progress.drawProgressLoad(
						batch,
						progressText.getX() + progressText.getWidth() + 10,
						progressText.getY(),
						0,
						Achievements.values()[manager.activeAchievements[i]]
								.getPercentage());

				descFont.drawWrapped(batch, (int) (Achievements
						.values()[manager.activeAchievements[i]]
						.getPercentage() * 100) + "%", progressBar.getX()
						+ progressBar.getWidth() + percentBox,
						progressText.getY() + progressText.getHeight() / 2
								+ descFont.getBounds("50%").height / 2 + 5,
						percentBox, HAlignment.RIGHT);
			}
		}

		lowerBoundary.setPosition(SCREEN_WIDTH / 2 - lowerBoundary.getWidth()
				/ 2, SCREEN_HEIGHT / 2 - 3 * achievementBoard.getHeight() / 2
				- lowerBoundary.getHeight());
		lowerBoundary.draw(batch);

		// Appears once at least one replacement animation has completed.
		if (gotoGameOver) {
			descFont.drawWrapped(batch, "Tap To Continue", 40, 100, descBox,
					HAlignment.CENTER);
		}

		signBoard.setPosition(SCREEN_WIDTH / 2 - signBoard.getWidth() / 2,
				upperBoundary.getY() + upperBoundary.getHeight()
						- signBoard.getHeight());
		signBoard.draw(batch);

	}

	/**
	 * The board starts invisible at four times its size, then over one second fades to opaque and
	 * shrinks to normal. Because the one sprite is drawn at all three slots, every board animates
	 * together. On completion, startCallBack fires.
	 */
	private void createStartAnimation() {
		// This animation decides the boxes dimensions when start

		Timeline.createSequence()
				.push(Tween.set(achievementBoard, SpriteAccessor.OPACITY).target(0))
				.push(Tween.set(achievementBoard, SpriteAccessor.SCALE_XY).target(4, 4))
				.beginParallel()
				.push(Tween.to(achievementBoard, SpriteAccessor.OPACITY, 1).target(1))
				.push(Tween.to(achievementBoard, SpriteAccessor.SCALE_XY, 1).target(1, 1))
				.start(startTween)
				.setCallback(startCallBack);
	}

	/**
	 * The pop-up is placed at y = 810, above the 800-pixel top edge, slides to 711 in 0.5s, holds
	 * for 2s and slides back out in 0.5s; x stays 0. The callback fires after 3s in total.
	 */
	private void createPopUpAnimation() {
		// This animation pop up of gameplay and leaves the scene

		Timeline.createSequence()
				.push(Tween.set(gameplayPopUp, SpriteAccessor.POS_XY).target(0, 810))
				.beginSequence()
				.push(Tween.to(gameplayPopUp, SpriteAccessor.POS_XY, 0.5f).target(0, 711)).end()
				.pushPause(2)
				.beginParallel()
				.push(Tween.to(gameplayPopUp, SpriteAccessor.POS_XY, 0.5f).target(0, 810))
				.start(popUpTween)
				.setCallback(popUpCallback);
	}

	/**
	 * The tick and completedBoard parameters shadow the fields of the same name, so these tweens
	 * act on the per-slot copies passed in.
	 */
	private void createChangeAchievementAnimation(
			AtlasSprite completedAchievement, AtlasSprite nextAchievement,
			AtlasSprite tick, AtlasSprite completedBoard) {

		// Used only if no slot is flagged; otherwise the first flagged slot's position replaces
		// them and its flag is cleared.
		float x = 100, y = 100;

		// Clearing the flag here releases the slot's sprites from the per-frame pinning in
		// renderAchievementsOnGameOver, so the tween positions take effect.
		for (int i = 0; i < 3; i++) {
			if (achievementCompletedAnimation[i]) {
				x = positionList.get(i).x;
				y = positionList.get(i).y;
				achievementCompletedAnimation[i] = false;
				break;
			}
		}

		// This animation manages the popping out of older completed
		// achievements and popping in of newer achievements

		Timeline.createSequence()

				.pushPause(0.2f)

				.push(Tween.set(tick, SpriteAccessor.OPACITY).target(0))
				.push(Tween.set(tick, SpriteAccessor.SCALE_XY).target(4, 4))
				.push(Tween.set(tick, SpriteAccessor.POS_XY).target(x + 15, y + 55))

				.push(Tween.set(completedBoard, SpriteAccessor.OPACITY).target(0))
				.push(Tween.set(completedBoard, SpriteAccessor.POS_XY).target(x, y))

				.push(Tween.set(completedAchievement, SpriteAccessor.OPACITY).target(1))
				.push(Tween.set(completedAchievement, SpriteAccessor.POS_XY).target(x, y))

				.push(Tween.set(nextAchievement, SpriteAccessor.POS_XY).target(
						x - nextAchievement.getWidth() - 500, y))

				.beginSequence()
				.beginParallel()
				.push(Tween.to(tick, SpriteAccessor.OPACITY, 0.5f).target(1))
				.push(Tween.to(tick, SpriteAccessor.SCALE_XY, 0.5f).target(1, 1))
				.push(Tween.to(completedAchievement, SpriteAccessor.OPACITY, 0.5f).target(0))
				.push(Tween.to(completedBoard, SpriteAccessor.OPACITY, 0.5f).target(1)).end()
				.pushPause(1.5f).beginParallel()
				.push(Tween.to(completedBoard, SpriteAccessor.POS_XY, 0.8f)
						.target(x + nextAchievement.getWidth() + 500, y))
				.push(Tween.to(completedAchievement, SpriteAccessor.POS_XY, 0.8f)
						.target(x + nextAchievement.getWidth() + 500, y))
				.push(Tween.to(tick, SpriteAccessor.POS_XY, 0.8f).target(
						x + nextAchievement.getWidth() + 500 + 15, y + 55))
				.push(Tween.to(nextAchievement, SpriteAccessor.POS_XY, 0.8f)
						.target(x, y).ease(TweenEquations.easeInOutElastic))
				.end().start(popUpTween).setCallback(changeAchievementCallback);
	}
}
