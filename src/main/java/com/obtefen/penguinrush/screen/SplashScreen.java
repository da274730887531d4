/*
 * Shows a cleared, empty screen while stateTime builds up frame time. After three seconds it hands
 * control to a TransitionScreen that fades out from this screen and fades in a new LoadingScreen.
 */
package com.obtefen.penguinrush.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obtefen.penguinrush.transition.ScreenTransitionImpl;
import com.obtefen.penguinrush.transition.TransitionScreen;
import com.obtefen.penguinrush.utils.Game;

import java.util.ArrayList;

public class SplashScreen extends Screen {

	OrthographicCamera cam;
	SpriteBatch batch;
	float stateTime;

	public SplashScreen(Game game) {
		super(game);
		cam = new OrthographicCamera(480, 800);
		cam.position.set(480 / 2, 800 / 2, 0);
		// Draws with the game's shared batch, so nothing is left to release when it is replaced.
		batch = game.batch;
		stateTime = 0f;
	}

	@Override
	public void update(float deltaTime) {
		// stateTime only grows; the first update after it passes 3 seconds builds the transition.
		stateTime += Gdx.graphics.getDeltaTime();
		if (stateTime > 3.0f) {
			Screen currentScreen = game.getScreen();
			Screen nextScreen = new LoadingScreen(game);

			ArrayList<ScreenTransitionImpl.TransitionEffect> effects = new ArrayList<ScreenTransitionImpl.TransitionEffect>();
			// Two one-second effects, a fade out and then a fade in, are passed to
			// TransitionScreen in this order.
			effects.add(new ScreenTransitionImpl.FadeOutTransitionEffect(1f));
			effects.add(new ScreenTransitionImpl.FadeInTransitionEffect(1f));

			Screen screenTransition = new TransitionScreen(game, currentScreen, nextScreen, effects);
			game.setScreen(screenTransition);
		}
	}

	@Override
	public void present(float deltaTime) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);

		// The batch is begun and ended with nothing in between, so only the cleared background
		// shows.
		batch.begin();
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
