/*
 * Holds a sprite with its centre position and its size taken from the atlas region; bounds is a
 * centred rectangle built once from the starting position and does not follow later changes to
 * position.
 */
package com.obtefen.penguinrush.tools;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class UIElement {
	TextureAtlas.AtlasSprite sprite;
	Vector2 position;
	Rectangle bounds;
	float width;
	float height;
	
	UIElement(float x, float y, TextureAtlas.AtlasSprite sprite) {
		this.sprite = sprite;
		width = sprite.getRegionWidth();
		height = sprite.getRegionHeight();
		position = new Vector2(x, y);
		bounds = new Rectangle(x - width/2, y - height/2, width, height);
	}
}
