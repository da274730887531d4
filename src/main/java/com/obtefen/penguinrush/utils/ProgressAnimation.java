/*
 * Draws a progress bar by cutting a mask image into one-pixel strips and drawing only the first
 * few over a base image, with the mask centred on the base. The strips are columns when horizontal
 * and rows otherwise. drawProgress picks how many to draw from time accumulated over its calls,
 * while drawProgressLoad takes a progress value from 0 to 1. currentIndex and isAnimationCompleted
 * read the index stored by the last draw, and restartAnimation rewinds the timer.
 */
package com.obtefen.penguinrush.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ProgressAnimation {
	
	TextureRegion baseRegion;
	TextureRegion maskRegion;
	TextureRegion returnedRegion[][];
	Sprite maskSprite;
	int indexX, indexY;
	int splitWidth, splitHeight;
	int orgWidth, orgHeight;
	int length;
	float stateTime;
	float frameDuration;
	float animationTime;
	int offsetX, offsetY;
	boolean isFill;
	boolean isHorizontal;

	/*
	 * Initialization and subdividing TextureRegion into array->
	 */
	public ProgressAnimation(TextureRegion baseRegion,
			TextureRegion maskRegion, float animationTime, boolean isHorizontal, boolean isFill) {
		this.animationTime = animationTime;
		this.maskRegion = maskRegion;
		this.baseRegion = baseRegion;
		this.isHorizontal = isHorizontal;
		orgWidth = this.maskRegion.getRegionWidth();
		orgHeight = this.maskRegion.getRegionHeight();
		// The offsets centre the mask inside the base; a 100-wide base and an 80-wide mask give
		// offsetX 10.
		offsetX = this.baseRegion.getRegionWidth() / 2 - orgWidth / 2;
		offsetY = this.baseRegion.getRegionHeight() / 2 - orgHeight / 2;
		if (isHorizontal) {
			splitWidth = 1;
			splitHeight = orgHeight;
			indexY = 0;
			// Each pixel strip is one frame, so 2 seconds over a 200-pixel-wide mask gives 0.01
			// seconds per strip.
			frameDuration = animationTime / orgWidth;
		} else {
			splitWidth = orgWidth;
			splitHeight = 1;
			indexX = 0;
			frameDuration = animationTime / orgHeight;
		}
		// split returns a [row][column] grid. Horizontal mode gets one row of 1-pixel columns and
		// vertical mode one column of 1-pixel rows, which is why indexY or indexX stays 0.
		returnedRegion = this.maskRegion.split(splitWidth, splitHeight);
		length = isHorizontal ? orgWidth : orgHeight;
		this.isFill = isFill;
	}

	public ProgressAnimation(TextureRegion baseRegion,
			TextureRegion maskRegion, boolean isHorizontal) {
		this.maskRegion = maskRegion;
		this.baseRegion = baseRegion;
		this.isHorizontal = isHorizontal;
		orgWidth = this.maskRegion.getRegionWidth();
		orgHeight = this.maskRegion.getRegionHeight();
		offsetX = this.baseRegion.getRegionWidth() / 2 - orgWidth / 2;
		offsetY = this.baseRegion.getRegionHeight() / 2 - orgHeight / 2;
		if (isHorizontal) {
			splitWidth = 1;
			splitHeight = orgHeight;
			indexY = 0;
		} else {
			splitWidth = orgWidth;
			splitHeight = 1;
			indexX = 0;
		}
		returnedRegion = this.maskRegion.split(splitWidth, splitHeight);
		length = isHorizontal ? orgWidth : orgHeight;
	}

	public void drawProgress(SpriteBatch spriteBatch, float x, float y,
			float deltaTime) {
		if (baseRegion != null) {
			spriteBatch.draw(baseRegion, x, y);
		}
		if (isHorizontal) {
			indexX = calculateIndex(indexX);
			for (int i = 0; i < indexX; i++) {
				spriteBatch.draw(returnedRegion[indexY][i], i + x + offsetX,
						y + offsetY);
			}
		} else {
			indexY = calculateIndex(indexY);
			if (isFill) {
				for (int i = 0; i < indexY; i++) {
					spriteBatch.draw(returnedRegion[i][indexX], x + offsetX, i
							+ y + offsetY);
				}
			} else {
				// Empty mode draws only the strips at heights above indexY, so the drawn part
				// shrinks from the bottom upward as indexY grows.
				for (int i = orgHeight - 1; i > indexY; i--) {
					spriteBatch.draw(returnedRegion[orgHeight - 1 - i][indexX], x
							+ offsetX, y + offsetY + i);
				}
			}
		}
		stateTime += deltaTime;
	}

	public void drawProgressLoad(SpriteBatch spriteBatch, final float x,
			final float y, final float variance, float currentProgress) {
		if (baseRegion != null) {
			spriteBatch.draw(baseRegion, x, y);
		}
		if (isHorizontal) {
			indexX = calculateLoadIndex(currentProgress);
			for (int i = 0; i < indexX; i++) {
				spriteBatch.draw(returnedRegion[indexY][i], i + x + offsetX,
						y + offsetY + variance);
			}
		} else {
			indexY = calculateLoadIndex(currentProgress);
			for (int i = 0; i < indexY; i++) {
				spriteBatch.draw(returnedRegion[i][indexX],
						x + offsetX + variance, i + y + offsetY);
			}
		}
	}

	int calculateIndex(int index) {
		// The index is clamped to the last strip. For example, 0.5 seconds at 0.01 seconds per
		// strip gives index 50, and because the loops draw strictly below the index, at most
		// length - 1 strips appear.
		int i = (int) (stateTime / frameDuration);
		return Math.min(length - 1, i);
	}

	int calculateLoadIndex(float currentProgress) {
		// A progress of 0.5 on a 200-strip mask gives 100; a progress of 1.0 gives 200, which is
		// clamped to 199.
		int index = (int) (length * currentProgress);
		return Math.min(length - 1, index);
	}

	public int currentIndex() {
		return isHorizontal ? indexX : indexY;
	}

	public boolean isAnimationCompleted(int reducedFrames) {
		// reducedFrames lets a caller count the animation as done that many strips before the last
		// one.
		boolean completed = true;
		if (isHorizontal) {
			if (indexX < length - 1 - reducedFrames)
				completed = false;
		} else {
			if (indexY < length - 1 - reducedFrames) {
				completed = false;
			}
		}
		return completed;
	}

	public void restartAnimation() {
		stateTime = 0f;
		Gdx.app.log("PowerAnimation", "Animation Restarted");
	}

}
