package com.obtefen.penguinrush.objects;

/**
 * The avalanche front that follows the penguin down the slope, sized like its sprite.
 */
public class Avalanche extends GameObject {
	public float width;
	public float height;

	public Avalanche(float x, float y) {
		super(x, y, 15f, 5.93f);
		width = bounds.width;
		height = bounds.height;
	}
}
