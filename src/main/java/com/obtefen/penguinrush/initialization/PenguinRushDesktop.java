/*
 * Starts the game in a 480 by 800 desktop window, the same size as the screens' camera, with GL20
 * off and null passed to PenguinRush.
 */
package com.obtefen.penguinrush.initialization;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class PenguinRushDesktop {

	public static void main(String arg[]) {

		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Penguin Rush";
		cfg.useGL20 = false;
		cfg.width = 480;
		cfg.height = 800;
		
		
			new LwjglApplication(new PenguinRush(null), cfg);
		
	}
}
