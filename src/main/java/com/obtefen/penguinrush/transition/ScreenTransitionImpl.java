/*
 * Each effect is a timed step of a TransitionScreen: start arms the TimeTransition with the
 * effect's duration, update advances it, isFinished ends the step, and render draws one frame from
 * the two screens. Both fades present one screen and then blend a black rectangle over it. They
 * share one camera and one shape renderer across every fade, created on first use.
 */
package com.obtefen.penguinrush.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.obtefen.penguinrush.screen.Screen;

/**
 * The effects a TransitionScreen plays between two screens, each timed by a TimeTransition.
 */
public class ScreenTransitionImpl {

	public static abstract class TransitionEffect {
		final float duration;
		final TimeTransition time = new TimeTransition();

		public TransitionEffect(float duration) {
			this.duration = duration;
		}

		void start() {
			time.start(duration);
		}

		void update(float deltaTime) {
			time.update(deltaTime);
		}

		boolean isFinished() {
			return time.isFinished();
		}

		abstract void render(Screen current, Screen next);
	}

	/**
	 * Shared by both fades: a black cover over the 480x800 view with the given opacity.
	 */
	static abstract class FadeTransitionEffect extends TransitionEffect {
		static OrthographicCamera cam;
		static ShapeRenderer shape;

		FadeTransitionEffect(float duration) {
			super(duration);
		}

		void drawCover(float alpha) {
			if (shape == null) {
				cam = new OrthographicCamera(480, 800);
				cam.position.set(240, 400, 0);
				cam.update();
				shape = new ShapeRenderer();
			}
			// Blending must be on for the cover's alpha to let the screen show through, and it is
			// switched off again afterwards.
			Gdx.gl.glEnable(GL10.GL_BLEND);
			Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			shape.setProjectionMatrix(cam.combined);
			shape.begin(ShapeType.Filled);
			shape.setColor(0, 0, 0, alpha);
			shape.rect(0, 0, 480, 800);
			shape.end();
			Gdx.gl.glDisable(GL10.GL_BLEND);
		}
	}

	/** The current screen goes dark. */
	public static class FadeOutTransitionEffect extends FadeTransitionEffect {
		public FadeOutTransitionEffect(float duration) {
			super(duration);
		}

		void render(Screen current, Screen next) {
			current.present(0);
			// The timer's value is used directly as the cover's opacity, so the screen darkens as
			// the effect runs.
			drawCover(time.get());
		}
	}

	/** The next screen comes out of black. */
	public static class FadeInTransitionEffect extends FadeTransitionEffect {
		public FadeInTransitionEffect(float duration) {
			super(duration);
		}

		void render(Screen current, Screen next) {
			next.present(0);
			// The opacity is inverted, so the cover thins as the timer runs.
			drawCover(1 - time.get());
		}
	}
}
