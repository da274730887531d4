/*
 * Plays a sound at most numOfTimes times. The first play happens at once, and each later one only
 * after more than delayTime seconds have passed since the previous play. reset lets the count
 * start over.
 */
package com.obtefen.penguinrush.utils;

import com.badlogic.gdx.audio.Sound;

public class Sounds {
	public Sound sound;
	public int numOfTimes;
	public int delayTime;
	public long lastPlayTime; // in ms
	public int soundCount;

	public Sounds(Sound sound, int numOfTimes, int delayTime) {
		this.sound = sound;
		this.numOfTimes = numOfTimes;
		this.delayTime = delayTime;
	}

	public void play() {
		if (soundCount < 1) {
			sound.play();
			soundCount++;
			lastPlayTime = System.currentTimeMillis();
		} else if (soundCount < numOfTimes) {
			// delayTime is in seconds, so it is converted to milliseconds to compare with the
			// clock.
			if (System.currentTimeMillis() - lastPlayTime > delayTime * 1000) {
				sound.play();
				soundCount++;
				lastPlayTime = System.currentTimeMillis();
			}
		}
	}

	public void stop() {
		sound.stop();
	}

	public void reset() {
		soundCount = 0;
		lastPlayTime = System.currentTimeMillis();
	}
}
