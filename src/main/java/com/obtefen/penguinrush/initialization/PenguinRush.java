package com.obtefen.penguinrush.initialization;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.obtefen.penguinrush.screen.SplashScreen;
import com.obtefen.penguinrush.utils.Game;
import com.obtefen.penguinrush.utils.SpriteAccessor;

/**
 * The game: keeps the platform hooks and starts on the splash screen.
 */
public class PenguinRush extends Game {
	public static ActionResolver actionResolver;

	public PenguinRush(ActionResolver actionResolver) {
		PenguinRush.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		// BACK stays with the game: the menu opens its exit dialog with it.
		Gdx.input.setCatchBackKey(true);
		batch = new SpriteBatch();
		setScreen(new SplashScreen(this));
	}
}
