/*
 * Runs the prebuilt obstacle patterns from ObjectPatterns. preparePatterns asks for the next
 * numbered pattern only when none is on screen, and removePatterns ends warnings and drops passed
 * obstacles. checkPatternCollision costs the penguin a life on first contact with each obstacle.
 */
package com.obtefen.penguinrush.logic;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.ObjectPatterns;
import com.obtefen.penguinrush.objects.Obstacle;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.OverlapTester;

import java.util.ArrayList;

public class PatternManager {

	ObjectPatterns pattern;
	public ArrayList<Obstacle> showPatterns;
	int patternNo;

	// ===========================
	// Constructor
	// ===========================

	public PatternManager() {
		pattern = new ObjectPatterns();
		// showPatterns is the very list that ObjectPatterns fills, so removals here are what empty
		// it for the next pattern.
		showPatterns = pattern.obstaclePatterns;
	}

	// ===========================
	// Prepare Patterns
	// ===========================

	public void preparePatterns(Penguin pingu) {
		// Patterns follow one another: the next one, numbered by patternNo from 0, is created only
		// after every obstacle of the current one has been removed.
		if (showPatterns.isEmpty()) {
			pattern.createPatterns(pingu, patternNo++);
		}
	}

	// ===========================
	// Remove Patterns
	// ===========================

	public void removePatterns(float deltaTime, Penguin pingu) {
		for (int i = 0; i < showPatterns.size(); i++) {
			// Same thresholds as ObstaclesManager: the warning ends within 25 units, and removal
			// comes once the obstacle is more than 20 units above the penguin.
			if((pingu.position.y - showPatterns.get(i).position.y) < 25){
				showPatterns.get(i).warn = false;
			}
			
			if (showPatterns.get(i).position.y - 20f > pingu.position.y) {
				showPatterns.remove(i);
			}
		}
	}

	// ===========================
	// Collision between Penguin and Obstacles(Pattern)
	// ===========================

	public void checkPatternCollision(Penguin pingu) {
		for (int i = 0; i < showPatterns.size(); i++) {
			Obstacle obstacle = showPatterns.get(i);
			if (OverlapTester.overlapRectangles(pingu.bounds, obstacle.bounds) ) {
				// hitWithPenguin makes each obstacle cost at most one life.
				if(!obstacle.hitWithPenguin){
					obstacle.hitWithPenguin = true;
					pingu.state = Penguin.HIT_STATE;
					pingu.pinguLife--;
					World.lifetimeHits++;
					World.hited = true;
					pingu.hitTime = System.currentTimeMillis();
					Assets.playSound(Assets.obstacleHitSound);
					if(Gdx.app.getType()==Application.ApplicationType.Android){
						if(SettingsScreen.vibration){
							Gdx.input.vibrate(500);
						}
					}
					
				}
			}
		}
	}
}
