/*
 * A horizontal volume slider: a base bar and a mask knob whose x position maps to a volume from 0
 * to 1 in steps of 0.05. setSlider moves the knob to a tap position or by a pan delta, depending
 * on which flag the caller set. It then snaps the volume, saves it under "volumeFactor" and
 * returns it, or returns 0 when the music preference is off.
 */
package com.obtefen.penguinrush.tools;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;

public class Slider {

	float volumeFactor = PreferenceStorage.getFloat("volumeFactor");
	final float volumeFactorRange;
	UIElement baseElement;
	UIElement maskElement;
	public Rectangle bounds;
	public boolean isTap;
	public boolean isPan;

	public Slider(float x, float y, TextureAtlas.AtlasSprite baseSprite, TextureAtlas.AtlasSprite maskSprite) {
		// getRegionWidth is an int, so this is integer division: a 300-wide bar gives 15 per step,
		// and a 310-wide one also gives 15.
		volumeFactorRange = baseSprite.getRegionWidth() / 20;
		baseElement = new UIElement(x, y, baseSprite);
		maskElement = new UIElement(x, y, maskSprite);
		bounds = new Rectangle(x - baseSprite.getRegionWidth()/2, y - baseSprite.getRegionHeight() * 3, baseSprite.getRegionWidth(), baseSprite.getRegionHeight() * 6);
		
		setMaskElement();
	}

	private void setMaskElement() {
		// With a 300-wide bar and volume 0.5, the knob sits 0.5 * 15 * 20 = 150 right of the left
		// edge.
		maskElement.position.x = baseElement.position.x - baseElement.width/2 + volumeFactor * volumeFactorRange * 20;
	}

	public void draw(SpriteBatch batch) {
		baseElement.sprite.setPosition(baseElement.position.x - baseElement.width/2, baseElement.position.y - baseElement.height/2);
		baseElement.sprite.draw(batch);
		maskElement.sprite.setPosition(maskElement.position.x - maskElement.width/2, maskElement.position.y - maskElement.height/2);
		maskElement.sprite.draw(batch);
	}

	public float setSlider(float x, float y) { 
		if (isTap) {
			maskElement.position.x = x;
			isTap = false;
		} else if (isPan) {
			if (maskElement.position.x > baseElement.position.x - baseElement.width/2 && x < 0) {
				maskElement.position.x += x;
			}

			if (maskElement.position.x < baseElement.position.x + baseElement.width/2 && x > 0) {
				maskElement.position.x += x;
			}
			isPan = false;
		}
		
		// Clamp the mask to the slider ends, otherwise map its position to one of 20 volume steps
		for(int i=1; i<21; i++) {
			if (maskElement.position.x <= baseElement.position.x - baseElement.width/2) {
				volumeFactor = 0;
				maskElement.position.x = baseElement.position.x - baseElement.width/2;
				break;
			} else if (maskElement.position.x >= baseElement.position.x + baseElement.width/2) {
				volumeFactor = 1;
				maskElement.position.x = baseElement.position.x + baseElement.width/2;
				break;
			} else if (maskElement.position.x > baseElement.position.x - baseElement.width/2 + (i-1)*volumeFactorRange &&
					maskElement.position.x < baseElement.position.x - baseElement.width/2 + i*volumeFactorRange) {
					// For a 300-wide bar with step 15, a knob 40 right of the left edge falls
					// between 30 and 45, so i = 3 and the volume is 0.15; a knob exactly on a step
					// boundary matches no i and keeps the old volume.
					volumeFactor = i*0.1f/2;
					break;
			}
		}
		PreferenceStorage.setFloat("volumeFactor", volumeFactor);
		return PreferenceStorage.getBoolean("music") ? volumeFactor : 0;
	}

	
	public float getVolumeFactor() {
		return volumeFactor;
	}
}
