/*
 * Models a rectangular on-screen button centred on a point. It keeps a hit rectangle for touch
 * tests, draws a sprite stretched to its size, and marks itself pressed before notifying a
 * listener.
 */
package com.obtefen.penguinrush.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Button {

    // Button State
    public enum ButtonState {
        UNPRESSED, PRESSED
    }

    protected float width, height;
    protected Vector2 position;
    public Rectangle bounds;

    protected ButtonState state;

    public Button(float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
        this.position = new Vector2(x, y);
        // Bounds start at the lower-left corner, so a 100x50 button at (200,100) spans x 150 to
        // 250 and y 75 to 125.
        this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
        this.state = ButtonState.UNPRESSED;
    }

    // Draw the given sprite centered on the button with the button's size
    public void draw(SpriteBatch batcher, TextureAtlas.AtlasSprite image) {
        image.setPosition(position.x - width / 2, position.y - height / 2);
        image.setSize(width, height);
        image.draw(batcher);
    }

    public void setActionListener(ButtonClickListener listener) {
        // The button is marked pressed before the listener runs, so the listener already sees the
        // PRESSED state.
        this.state = ButtonState.PRESSED;
        listener.actionPerformed(this);
    }

}
