package com.obtefen.penguinrush.objects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A world object: its centre position and a hitbox centred on it, in world units.
 */
public class GameObject {
	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
	}

	/**
	 * Resizes the hitbox around the current position.
	 */
	public void changeSize(float width, float height) {
		bounds.set(position.x - width / 2, position.y - height / 2, width, height);
	}
}
