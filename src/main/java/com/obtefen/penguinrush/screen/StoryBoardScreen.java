/*
 * Plays an intro storyboard in which five panel sprites slide onto the screen, stay for a while
 * and slide off, driven by a TweenManager that update advances every frame. When the timeline
 * completes, or on any tap, the screen switches to GameScreen and stops the storyboard music.
 */
package com.obtefen.penguinrush.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.SpriteAccessor;

public class StoryBoardScreen extends Screen {
	
	public static boolean showAchievements;
	SpriteBatch batch;
	OrthographicCamera guicam;
	TweenManager tween;

	public StoryBoardScreen(Game game) {
		super(game);
		
		//---> Initialization
		batch = game.batch;
		guicam = new OrthographicCamera(480, 800);
		guicam.position.set(480/2, 800/2, 0);
		
		showAchievements = true;
		tween = new TweenManager();
		
		createAnimation();
		
		if(SettingsScreen.music)
			Assets.storyBoardMusic.play();
		
	}

	@Override
	public void update(float deltaTime) {
		// Advances the tweens by the frame time read from Gdx.graphics rather than by the
		// deltaTime argument.
		tween.update(Gdx.graphics.getDeltaTime());
		
		// A tap skips the rest of the animation.
		if(Gdx.input.justTouched()){
			game.setScreen(new GameScreen(game));
			Assets.storyBoardMusic.stop();
		}
		
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guicam.update();
		batch.setProjectionMatrix(guicam.combined);
		batch.enableBlending();
		
		batch.begin();
		//Background
		Assets.storyBoardBackground.draw(batch);
		
		//BoardPanel
		Assets.panel[0].draw(batch);
		Assets.panel[1].draw(batch);
		Assets.panel[2].draw(batch);
		Assets.panel[3].draw(batch);
		Assets.panel[4].draw(batch);
		
		batch.end();
		
	}
	
	//---> Create Animation
	
	private void createAnimation(){
		// Instant sets first park panels 0–3 off-screen and make panel 4 transparent at four times
		// its size. Panels 0–3 then slide in one after another, 0.6 seconds each. Next, panel 4
		// fades and shrinks into place over 0.5 seconds while a nested sequence waits 3 seconds
		// and then slides all five panels off together in 0.5 seconds. With this nesting, the
		// timeline lasts about 2.4 + 3.5 = 5.9 seconds.
		Timeline.createSequence().push(Tween.set(Assets.panel[0], SpriteAccessor.POS_XY).target(-500, 924-400))
								.push(Tween.set(Assets.panel[1], SpriteAccessor.POS_XY).target(750, 924-400))
								.push(Tween.set(Assets.panel[2], SpriteAccessor.POS_XY).target(5, -250))
								.push(Tween.set(Assets.panel[3], SpriteAccessor.POS_XY).target(705, 800-460))
								.push(Tween.set(Assets.panel[4], SpriteAccessor.POS_XY).target(5, 10))
								.push(Tween.set(Assets.panel[4], SpriteAccessor.OPACITY).target(0))
								.push(Tween.set(Assets.panel[4], SpriteAccessor.SCALE_XY).target(4, 4))
								
								.beginSequence()
								.push(Tween.to(Assets.panel[0], SpriteAccessor.POS_XY, 0.6f).target(10, 924-400))
								.push(Tween.to(Assets.panel[1], SpriteAccessor.POS_XY, 0.6f).target(250, 924-360))
								.push(Tween.to(Assets.panel[2], SpriteAccessor.POS_XY, 0.6f).target(5, 800-450))
								.push(Tween.to(Assets.panel[3], SpriteAccessor.POS_XY, 0.6f).target(205, 800-460))
									.beginParallel()
									.push(Tween.to(Assets.panel[4], SpriteAccessor.POS_XY, 0.5f).target(5, 10))
									.push(Tween.to(Assets.panel[4], SpriteAccessor.OPACITY, 0.5f).target(1))
									.push(Tween.to(Assets.panel[4], SpriteAccessor.SCALE_XY, 0.5f).target(1, 1))
										.beginSequence()
										.pushPause(3)
											.beginParallel()
											.push(Tween.to(Assets.panel[0], SpriteAccessor.POS_XY, 0.5f).target(-500, 924))
											.push(Tween.to(Assets.panel[1], SpriteAccessor.POS_XY, 0.5f).target(750, 924))
											.push(Tween.to(Assets.panel[2], SpriteAccessor.POS_XY, 0.5f).target(-500, 324))
											.push(Tween.to(Assets.panel[3], SpriteAccessor.POS_XY, 0.5f).target(750, 800-460))
											.push(Tween.to(Assets.panel[4], SpriteAccessor.POS_XY, 0.5f).target(5, -500))
											.start(tween)
								
								.setCallback(new CallGameScreen());
	}
	
	/**
	 * Set as the timeline's callback with no triggers given, so the Tween Engine calls it when the
	 * timeline completes, and it moves to GameScreen just as a tap does.
	 */
	private class CallGameScreen implements TweenCallback{

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			game.setScreen(new GameScreen(game));
			Assets.storyBoardMusic.stop();
		}
		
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
