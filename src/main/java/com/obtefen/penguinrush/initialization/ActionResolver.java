/*
 * Platform hooks the game calls to check the network and to end the game.
 */
package com.obtefen.penguinrush.initialization;

public interface ActionResolver {

	public boolean isNetworkAvailable();
	public void finishGame();
	
}
