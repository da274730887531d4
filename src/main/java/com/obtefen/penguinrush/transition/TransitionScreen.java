/*
 * Runs a list of effects in order, starting the first one in the constructor, so the list must not
 * be empty. When the last effect finishes, the game switches to the next screen, which pauses and
 * disposes this one.
 */
package com.obtefen.penguinrush.transition;

import com.obtefen.penguinrush.screen.Screen;
import com.obtefen.penguinrush.utils.Game;

import java.util.ArrayList;

/**
 * Plays the effects one after another between the current and the next screen, then shows the
 * next screen.
 */
public class TransitionScreen extends Screen {
	Screen current, next;
	ArrayList<ScreenTransitionImpl.TransitionEffect> effects;
	int effectNo;

	public TransitionScreen(Game game, Screen current, Screen next,
			ArrayList<ScreenTransitionImpl.TransitionEffect> effects) {
		super(game);
		this.current = current;
		this.next = next;
		this.effects = effects;
		effects.get(0).start();
	}

	@Override
	public void update(float deltaTime) {
		if (effectNo < effects.size()) {
			effects.get(effectNo).update(deltaTime);
			// The short-circuit keeps the index in place until the running effect finishes, then
			// moves it once and starts the following effect if there is one.
			if (effects.get(effectNo).isFinished() && ++effectNo < effects.size())
				effects.get(effectNo).start();
		}
		if (effectNo >= effects.size())
			game.setScreen(next);
	}

	@Override
	public void present(float deltaTime) {
		if (effectNo < effects.size())
			effects.get(effectNo).render(current, next);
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
