package com.obtefen.penguinrush.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obtefen.penguinrush.initialization.Assets;

/**
 * A shot fired from the penguin; it flies down the slope faster than the penguin can run.
 */
public class Bullet extends DynamicGameObject {
	public static final float BULLET_VELOCITY = -60f;

	public float width;
	public float height;
	public float stateTime;

	public Bullet(float x, float y, Penguin.PenguinAvatar avatar) {
		super(x, y, 1, 1);
		// Sized like the shot the avatar fires: fireball, gun bullet or laser bullet.
		Sprite sprite = avatar.type.equals("Dragon") ? Assets.fireball
				: avatar.type.equals("Snowmobile") ? Assets.gunBullet[0] : Assets.bullet;
		width = sprite.getWidth();
		height = sprite.getHeight();
		changeSize(width, height);
		velocity.y = BULLET_VELOCITY;
	}

	public Bullet setPosition(Vector2 pinguPosition) {
		position.set(pinguPosition);
		changeSize(width, height);
		return this;
	}

	public void update(float deltaTime) {
		position.add(0, velocity.y * deltaTime);
		changeSize(width, height);
		stateTime += deltaTime;
	}
}
