/*
 * Shows a scrollable list of completed achievements between two wooden logs. It returns to the
 * menu on the back key or on a touch in the back area. Completed entries are gathered once in the
 * constructor. Each update clamps and eases the scroll offset, and present draws the background,
 * the logs, the clipped list and the title sign, in that order.
 */
package com.obtefen.penguinrush.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.obtefen.penguinrush.achievements.AchievementsDescription;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.tools.Gesture;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.OverlapTester;
import com.obtefen.penguinrush.utils.ProgressAnimation;

import java.util.ArrayList;

public class AchievementsScreen extends Screen {

	final int titleBox = 360, descBox = 400, rewardBox = 150, popUpWidth = 400, percentBox = 100;
	OrthographicCamera cam;
	SpriteBatch batch;
	ShapeRenderer shape;
	Vector3 touchPoint;
	/**
	 * Starts above 1 so that the first lerp call only resets it to 0 and does not move the list.
	 */
	private float lerpAlpha = 2;
	ArrayList<AchievementsDescription.Achievements> completedAchievements;
	GestureDetector gesture;
	Rectangle clipBounds;
	/**
	 * initClips is the current scroll offset, added to every board's y. lerpClips is the offset it
	 * eases toward. Both start at zero.
	 */
	public Vector2 initClips, lerpClips;
	private Rectangle scissor, backBounds;
	private ProgressAnimation progress;

	public AchievementsScreen(final Game game) {
		super(game);
		cam = new OrthographicCamera(480, 800);
		cam.position.set(240, 400, 0);
		batch = game.batch;
		shape = new ShapeRenderer();
		touchPoint = new Vector3();
		completedAchievements = new ArrayList<AchievementsDescription.Achievements>();
		gesture = new GestureDetector(new Gesture(this)) {

			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK)
					game.setScreen(new MenuScreen(game));

				return false;
			}

		};
		Gdx.input.setInputProcessor(gesture);
		// The clip area spans the width inside a one-unit margin, from the top of the lower log to
		// the bottom of the upper log.
		clipBounds = new Rectangle(1, Assets.woodlogBottom.getHeight(),
				478,
				800 - Assets.woodlogUpper.getHeight()
						- Assets.woodlogBottom.getHeight());
		initClips = new Vector2(0, 0);
		lerpClips = new Vector2(0, 0);
		scissor = new Rectangle();
		backBounds = new Rectangle(15, 5, 120, 35);

		// Achievements.size bounds the loop over values(), and the list keeps enum order.
		for (int i = 0; i < AchievementsDescription.Achievements.size; i++)
			if (AchievementsDescription.Achievements.values()[i].completed)
				completedAchievements.add(AchievementsDescription.Achievements.values()[i]);

		progress = new ProgressAnimation(Assets.progressBar, Assets.progressBarFill, true);
	}

	@Override
	public void update(float deltaTime) {

		// These are rubber-band limits. Going more than 100 units below zero retargets the scroll
		// to 0. Going past the last board retargets it to the second-to-last board. With a board
		// height of 200 and 3 entries, an offset above 400 is sent back to 200.
		if (initClips.y < -100)
			lerpClips.y = 0;
		if (initClips.y > Assets.completeAchievementsBoard.getHeight() * (completedAchievements.size() - 1))
			lerpClips.y = Assets.completeAchievementsBoard.getHeight() * (completedAchievements.size() - 2);

		lerp(deltaTime);

		if (Gdx.input.justTouched()) {
			cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y))
				game.setScreen(new MenuScreen(game));
		}

	}

	/**
	 * Each step moves initClips a fraction lerpAlpha toward lerpClips, then sets lerpAlpha to
	 * (lerpAlpha + deltaTime) * 0.7. This settles near 0.7·dt/0.3, about 0.037 at dt 0.016, so the
	 * list glides rather than jumps.
	 */
	private void lerp(float deltaTime) {

		if (lerpAlpha <= 1.0f) {
			initClips.lerp(lerpClips, lerpAlpha);

			cam.update();
			lerpAlpha += deltaTime;
			lerpAlpha *= 0.7f;
		} else
			lerpAlpha = 0;

	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.update();
		batch.setProjectionMatrix(cam.combined);
		shape.setProjectionMatrix(cam.combined);

		shape.begin(ShapeType.Line);
		batch.enableBlending();
		batch.begin();
		Assets.menuBg.setPosition(0, 0);
		Assets.menuBg.draw(batch);
		Assets.pauseScreenBg.draw(batch);
		Assets.woodlogUpper.setPosition(1, 800 - Assets.woodlogUpper.getHeight());
		Assets.woodlogUpper.draw(batch);
		Assets.woodlogBottom.setPosition(1, 0);
		Assets.woodlogBottom.draw(batch);
		// The list is drawn after the logs but before the sign, so the sign stays on top.
		setAchievementsScreen();
		Assets.achievementsSign.setPosition(240
				- Assets.achievementsSign.getWidth() / 2f, 800
				- Assets.achievementsSign.getHeight());
		Assets.achievementsSign.draw(batch);
		batch.end();
		shape.end();

	}

	private void setAchievementsScreen() {

		batch.setProjectionMatrix(cam.combined);
		// Converts clipBounds from camera units to screen pixels for the current window size.
		ScissorStack.calculateScissors(cam, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), batch.getTransformMatrix(), clipBounds, scissor);
		ScissorStack.pushScissors(scissor);
		if (completedAchievements.isEmpty())
			Assets.titleFont.drawWrapped(batch, "No Achievement is Completed", 40,
					400, 400, HAlignment.CENTER);
		else {
			for (int i = 0; i < completedAchievements.size(); i++) {

				// Boards stack downward from the clip top, one board height apart, shifted up by
				// the scroll offset. With a height of 200, a clip top at 700 and an offset of 0,
				// board 0's bottom is at 500 and board 1's is at 300.
				Assets.completeAchievementsBoard.setPosition(240
						- Assets.completeAchievementsBoard.getWidth() / 2f, clipBounds.y
						+ clipBounds.height
						- Assets.completeAchievementsBoard.getHeight() * (i + 1)
						+ initClips.y);
				Assets.completeAchievementsBoard.draw(batch);
				Assets.tick.setPosition(Assets.completeAchievementsBoard.getX() + 15,
						Assets.completeAchievementsBoard.getY() + 55);
				Assets.tick.draw(batch);
				Assets.titleFont.drawWrapped(batch, completedAchievements.get(i).heading,
						Assets.completeAchievementsBoard.getX()
								+ (Assets.completeAchievementsBoard.getWidth() / 2f) - 180,
						Assets.completeAchievementsBoard.getY() + Assets.completeAchievementsBoard.getHeight()
								- 24, titleBox, HAlignment.LEFT);
				Assets.rewardFont.drawWrapped(
						batch,
						completedAchievements.get(i).reward + " EGGS", Assets.completeAchievementsBoard.getX()
								+ (Assets.completeAchievementsBoard.getWidth() / 2f) + 60,
						Assets.completeAchievementsBoard.getY() + Assets.completeAchievementsBoard.getHeight()
								- 60, rewardBox, HAlignment.RIGHT);
				Assets.descFont.drawWrapped(batch,
						completedAchievements.get(i).description, Assets.completeAchievementsBoard
								.getX() + (Assets.completeAchievementsBoard.getWidth() / 2f) - 200
								+ 40, Assets.completeAchievementsBoard.getY()
								+ Assets.completeAchievementsBoard.getHeight() - 96, descBox,
						HAlignment.LEFT);
				Assets.progressText.setPosition(Assets.completeAchievementsBoard.getX() + 30,
						Assets.completeAchievementsBoard.getY() + 20);
				Assets.progressText.draw(batch);
				progress.drawProgressLoad(batch,
						Assets.progressText.getX() + Assets.progressText.getWidth() + 10,
						Assets.progressText.getY(), 0, 1);
				// The x is anchored to the progress bar sprite. The text is centered vertically on
				// the progress label, using the height of "50%" as the text height.
				Assets.descFont.drawWrapped(batch, "100%", Assets.progressBar.getX()
						+ Assets.progressBar.getWidth() + 100,
						Assets.progressText.getY() + Assets.progressText.getHeight() / 2f
								+ Assets.descFont.getBounds("50%").height / 2f + 5, percentBox,
						HAlignment.RIGHT);

			}
		}
		// Batched sprites must be drawn while the scissor is active. Popping it first would render
		// them unclipped.
		batch.flush();
		ScissorStack.popScissors();

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// The batch comes from game, so it is not disposed here.
		shape.dispose();
	}

}
