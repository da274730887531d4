package com.obtefen.penguinrush.utils;

import com.badlogic.gdx.audio.Sound;

public class Sounds {
	public Sound sound;
	public int numOfTimes;
	public int delayTime;
	public long soundDelay; // time of the last play, in ms
	public int soundCount;

	public Sounds(Sound something, int numberPlay, int delay) {
		sound = something;
		numOfTimes = numberPlay;
		delayTime = delay;
	}

	public void play() {
		// The first play is immediate; later plays wait until delayTime seconds have passed since
		// the previous one.
		if (soundCount < 1) {
			sound.play();
			soundCount++;
			soundDelay = System.currentTimeMillis();
		} else if (soundCount < numOfTimes) {
			// delayTime is in seconds and is compared against milliseconds, so it is scaled by
			// 1000.
			if (System.currentTimeMillis() - soundDelay > delayTime * 1000) {
				sound.play();
				soundCount++;
				soundDelay = System.currentTimeMillis();
			}
		}
	}

	public void stop() {
		sound.stop();
	}

	public void reset() {
		// Allows up to numOfTimes plays again, with the next one immediate.
		soundCount = 0;
		soundDelay = System.currentTimeMillis();
	}
}
