/*
 * Draws the heads-up layer in fixed screen pixels over the game. render draws the HUD, the hit
 * snow overlay, the fading steer buttons when control is TAPPING, and the obstacle warnings, all
 * inside one batch begin/end. renderPauseScreen draws the pause menu the same way. Both read
 * penguin, obstacle and pattern state from World, and the snow overlay is driven by two static
 * fields that EnemiesManager sets on a hit. Each public method begins and ends the batch itself,
 * so neither may be called while the batch is already drawing.
 */
package com.obtefen.penguinrush.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Obstacle;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.tools.IceButton;
import com.obtefen.penguinrush.utils.GenericAnimation;

public class GUIWorldRender {

	World world;
	SpriteBatch batch;
	OrthographicCamera guiCam;
	GameScreen.Control control;
	/**
	 * Set by EnemiesManager on an enemy hit. renderEffect shows the snow overlay while less than
	 * 500 ms have passed since showSnowEffectTime.
	 */
	public static long showSnowEffectTime;
	public static boolean showSnow;

	// ===========================
	// Constructor Method
	// ===========================

	public GUIWorldRender(World world, SpriteBatch batch, GameScreen.Control control) {
		this.world = world;
		this.batch = batch;
		// A 480 by 800 camera centred at (240, 400) puts the origin at the bottom-left corner, so
		// the positions below are screen pixels.
		this.guiCam = new OrthographicCamera(480, 800);
		this.guiCam.position.set(240,
				400, 0);
		this.control = control;
	}

	// ===========================
	// Render Method
	// ===========================
	public void render() {
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		batch.begin();
		renderHUD();
		renderEffect();
		if (control == GameScreen.Control.TAPPING) {
			renderPlayButtons();
		}
		renderWarning();
		batch.end();
	}

	// ===========================
	// Drawing HUD Method
	// ===========================

	private void renderHUD() {
		// cx starts at -37 so the first icon lands at x 5 and the next at 47 and 89, one per
		// remaining life.
		float cx = -37;
		for (int i = 0; i < world.pingu.pinguLife; i++) {
			Assets.lifeIcon.setPosition(cx += 42f, 770);
			Assets.lifeIcon.draw(batch);
		}
		Assets.font1.draw(batch, "SCORE : ", 5f, 760);
		// The score is the distance travelled downward: at y -123.7 it shows 123, and above -1 it
		// shows 0.
		if (world.pingu.position.y < -1) {
			Assets.font1.draw(batch, "" + (int) Math.abs(world.pingu.position.y),
					5f + Assets.font1.getBounds("SCORE : ").width, 760);
		} else {
			Assets.font1.draw(batch, "0", 5f
					+ Assets.font1.getBounds("SCORE : ").width, 760);
		}

		Assets.bulletIcon.setPosition(320 , 700);
		Assets.bulletIcon.draw(batch);
		Assets.font1.draw(batch, "X " + world.pingu.numOfBullets, 400, 750);

		Assets.pauseIcon.setPosition(240 - Assets.pauseIcon.getWidth() / 2,
				780 - Assets.pauseIcon.getHeight() / 2);
		Assets.pauseIcon.draw(batch);

		Assets.eggIcon.setPosition(360 - Assets.eggIcon.getWidth() / 2,
				770 - Assets.eggIcon.getHeight() / 2);
		Assets.eggIcon.draw(batch);
		Assets.font1.draw(batch, "X " + World.collectedEggs, 400 , 790);
	}


	// ===========================
	// Render Effect on HUD
	// ===========================

	private void renderEffect() {
		// Once the 500 ms pass the flag is cleared, so the overlay stays off until the next hit
		// sets it again.
		if (showSnow && (System.currentTimeMillis() - showSnowEffectTime) < 500) {
			Assets.snowEffect.draw(batch);
		} else {
			showSnow = false;
		}
	}

	// ===========================
	// Render Blinking Right and Left Buttons
	// ===========================

	private void renderPlayButtons() {
		// Buttons fade as the penguin goes deeper: alpha 0.5 between -200 and -300, 0.3 down to
		// -400 and 0.1 below that. They are no longer drawn at -500 or lower, and above -200 their
		// colour is left as it was.
		if (world.pingu.position.y > -500) {
			if (world.pingu.position.y < -200 && world.pingu.position.y > -300) {
				Assets.leftButton.setColor(1, 1, 1, .5f);
				Assets.rightButton.setColor(1, 1, 1, .5f);
			} else if (world.pingu.position.y < -300
					&& world.pingu.position.y > -400) {
				Assets.leftButton.setColor(1, 1, 1, .3f);
				Assets.rightButton.setColor(1, 1, 1, .3f);
			} else if (world.pingu.position.y < -400) {
				Assets.leftButton.setColor(1, 1, 1, .1f);
				Assets.rightButton.setColor(1, 1, 1, .1f);
			}
			Assets.leftButton.setPosition(40, 120);
			Assets.leftButton.draw(batch);
			Assets.rightButton.setPosition(360, 120);
			Assets.rightButton.draw(batch);
		}
	}

	// ===========================
	// Warning Method
	// ===========================

	private void renderWarning() {

		// One looping frame is taken from the obstacle manager's warningTime, which advances by
		// the frame delta here, so all warnings blink in step.
		TextureAtlas.AtlasSprite warning = Assets.warningAnimation.getKeyFrame(world.obstacles.warningTime,GenericAnimation.ANIMATION_LOOPING);
		world.obstacles.warningTime += Gdx.graphics.getDeltaTime();
		
		for (int i = 0; i < world.obstacles.showObstacleList.size(); i++) {
			Obstacle ob = world.obstacles.showObstacleList.get(i);
			// ObstaclesManager.removeObstacles clears warn once the obstacle is within 25 units,
			// which ends its warning. The sound plays only while isWarnSoundPlay is unset.
			if (ob.warn) {
				if(!ob.isWarnSoundPlay){
					Assets.playSound(Assets.warningSound);
					ob.isWarnSoundPlay = true;
				}
				// World x times 32 gives screen x. Double pits get two icons, 100 px left and 50
				// px right of that point; other obstacles get one icon 50 px left of it, all at y
				// 220. At x 7.5 a single icon sits at 190.
				if(ob.type == Obstacle.ObstacleType.IcePitDoubleLeft
						|| ob.type == Obstacle.ObstacleType.LavaPitDoubleLeft
						|| ob.type == Obstacle.ObstacleType.IcePitDoubleRight
						|| ob.type == Obstacle.ObstacleType.LavaPitDoubleRight){
					warning.setPosition(ob.position.x * 32f-50*2, 220);
					warning.draw(batch);
					warning.setPosition(ob.position.x * 32f+50, 220);
					warning.draw(batch);
				}else{
					warning.setPosition(ob.position.x * 32f-50, 220);
					warning.draw(batch);
				}
			}
		}
		
		for (int i = 0; i < world.patterns.showPatterns.size(); i++) {
			Obstacle ob = world.patterns.showPatterns.get(i);
			// Pattern obstacles warn only while they are less than 60 units below the penguin.
			// PatternManager.removePatterns clears their warn flag at 25 units.
			if (ob.warn && world.pingu.position.y - ob.position.y < 60) {
				if(!ob.isWarnSoundPlay){
					Assets.playSound(Assets.warningSound);
					ob.isWarnSoundPlay = true;
				}
				
				if(ob.type == Obstacle.ObstacleType.IcePitDoubleLeft
						|| ob.type == Obstacle.ObstacleType.LavaPitDoubleLeft
						|| ob.type == Obstacle.ObstacleType.IcePitDoubleRight
						|| ob.type == Obstacle.ObstacleType.LavaPitDoubleRight){
					warning.setPosition(ob.position.x * 32f-50*2, 220);
					warning.draw(batch);
					warning.setPosition(ob.position.x * 32f+50, 220);
					warning.draw(batch);
				}else{
					warning.setPosition(ob.position.x * 32f-50, 220);
					warning.draw(batch);
				}
			}
		}
	}

	// ===========================
	// Draw Pause Screen Method
	// ===========================

	public void renderPauseScreen(IceButton resumeButton,
			IceButton restartButton, IceButton menuButton) {
		// Same camera and batch setup as render; the background is drawn first so the three
		// buttons sit on top.
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.enableBlending();
		batch.begin();
		Assets.pauseScreenBg.setPosition(0, 0);
		Assets.pauseScreenBg.draw(batch);
		resumeButton.draw(batch, Assets.button[0], Assets.resumeText);
		restartButton.draw(batch, Assets.button[0], Assets.restartText);
		menuButton.draw(batch, Assets.button[0], Assets.mainMenuText);
		batch.end();
	}
}
