package com.obtefen.penguinrush.utils;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obtefen.penguinrush.screen.Screen;

/**
 * Runs the current Screen: each frame it is updated and then presented with the frame time.
 * create() is left to the subclass, which makes the shared batch and the first screen.
 */
public abstract class Game implements ApplicationListener {
	public SpriteBatch batch;
	Screen screen;

	public Screen getScreen() {
		return screen;
	}

	/**
	 * The old screen is paused and disposed; the new one is shown from the next call on.
	 */
	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.pause();
			this.screen.dispose();
		}
		this.screen = screen;
	}

	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}
}
