/*
 * Base type for every screen: keeps the Game it belongs to and declares per-frame update and
 * present plus pause, resume and dispose.
 */
package com.obtefen.penguinrush.screen;

import com.obtefen.penguinrush.utils.Game;

public abstract class Screen
{
	protected Game game;
	
	public Screen (Game game)
	{
		this.game = game;
	}

	public abstract void update (float deltaTime);
	
	public abstract void present (float deltaTime);
	
	public abstract void pause ();
	
	public abstract void resume ();
	
	public abstract void dispose ();
}
