/*
 * Runs an ice-style button through a press sequence: its sprite and label, then a half-second
 * pressed animation, then a particle burst, then the click listener. setActionListener starts the
 * sequence by marking the button pressed. updateIceButton must run each frame to advance stateTime
 * and fire the listener. draw must also run each frame, because it is what marks the particle
 * burst as finished.
 */
package com.obtefen.penguinrush.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.Button;
import com.obtefen.penguinrush.utils.ButtonClickListener;
import com.obtefen.penguinrush.utils.GenericAnimation;

public class IceButton extends Button {
	public static final float BUTTON_ANIMATION_TIME = 0.5f;
	ButtonClickListener click;
	float stateTime;
	ParticleEffect buttonFx;
	boolean isButtonAnimationCompleted;
	/**
	 * Set by draw when the particle burst finishes; updateIceButton waits for it before firing the
	 * listener.
	 */
	public boolean isButtonPressedAnimationCompleted;
	boolean isActive = true;

	public IceButton(float x, float y, float width, float height) {
		super(x, y, width, height);
		buttonFx = new ParticleEffect();
		buttonFx.load( Gdx.files.internal("data/particleEffects/buttonEffect"), Assets.particleAtlas);
		buttonFx.setPosition(position.x, position.y);
		buttonFx.start();
	}
	
	public void resetButton() {
		stateTime = 0;
		isActive = true;
		isButtonAnimationCompleted = false;
        isButtonPressedAnimationCompleted = false;
        state = ButtonState.UNPRESSED;
        buttonFx.setPosition(position.x, position.y);
        buttonFx.start();
	}

    public void updateIceButton() {
            if(state == ButtonState.PRESSED) {
                // The firing check comes before stateTime grows, and resetButton zeroes stateTime
                // and unpresses the button, so the listener runs once per press.
                if (stateTime > BUTTON_ANIMATION_TIME && isButtonPressedAnimationCompleted) {
                    click.actionPerformed(this);
                    resetButton();
                }
            }
        if(state == ButtonState.PRESSED) {
            stateTime += Gdx.graphics.getDeltaTime();
        }
        // Past 0.5 s the button stops drawing its sprite or pressed frames, and draw switches to
        // the particle burst.
        if(stateTime > BUTTON_ANIMATION_TIME) {
            isButtonAnimationCompleted = true;
            isActive = false;
        }
    }

    @Override
	public void setActionListener(ButtonClickListener listener) {
        state = ButtonState.PRESSED;
        click = listener;
        if(SettingsScreen.sfx)
            Assets.buttonSound.play();
	}

	public void draw(SpriteBatch batch, TextureAtlas.AtlasSprite sprite, TextureAtlas.AtlasSprite buttonText) {
		if(state == ButtonState.UNPRESSED && isActive) {
            super.draw(batch, sprite);
            // position is the button centre; the label is centred horizontally and sits with its
            // bottom edge at that centre.
            buttonText.setPosition(position.x - buttonText.getRegionWidth()/2, position.y);
            buttonText.draw(batch);
		} else if(isActive) {
            draw(batch, Assets.buttonPressedAnimation);
		} else if(isButtonAnimationCompleted){
            buttonFx.draw(batch, Gdx.graphics.getDeltaTime());
            if(buttonFx.isComplete()) {
                isButtonPressedAnimationCompleted = true;
                isButtonAnimationCompleted = false;
            }
        }
	}

	public void draw(SpriteBatch batch, GenericAnimation<TextureAtlas.AtlasSprite> buttonPressedAnimation) {
		TextureAtlas.AtlasSprite buttonIcePressedSprite = buttonPressedAnimation.getKeyFrame(stateTime, GenericAnimation.ANIMATION_NONLOOPING);
		// Converts the centre position to the sprite's lower-left corner and stretches the frame
		// to the button size.
		buttonIcePressedSprite.setPosition(position.x - width/2, position.y - height/2);
		buttonIcePressedSprite.setSize(width, height);
		buttonIcePressedSprite.draw(batch);
	}

}
