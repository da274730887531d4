/*
 * Adapts the game's ActionResolver calls to the Android MainActivity, forwarding finishGame() to
 * finish() and network checks to the activity.
 */
package com.dratara.penguin.escape.game;

import com.obtefen.penguinrush.initialization.ActionResolver;

public class ActionResolverAndroid implements ActionResolver {
	MainActivity context;
	public ActionResolverAndroid(MainActivity cxt) {
		context = cxt;
	}
	@Override
	public void finishGame() {
		context.finish();
	}
	@Override
	public boolean isNetworkAvailable() {
		return context.isNetworkAvailable();
	}		
}
