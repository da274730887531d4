package com.obtefen.penguinrush.objects;

import com.obtefen.penguinrush.objects.Obstacle.ObstacleType;

import java.util.ArrayList;

/**
 * Premade arrangements of obstacles that leave one way through; createPatterns lays the next one
 * out ahead of the penguin.
 */
public class ObjectPatterns {

	public ArrayList<Obstacle> obstaclePatterns = new ArrayList<Obstacle>();

	// For each pattern, its obstacles: type, lane x (as initObstacles places them) and distance
	// ahead of the penguin.
	private static final ObstacleType[][] TYPES = {
			{ ObstacleType.IcePitDoubleLeft, ObstacleType.IcePitDoubleRight, ObstacleType.IcePitDoubleLeft },
			{ ObstacleType.LavaPitLeft, ObstacleType.LavaPitMid, ObstacleType.LavaPitMid, ObstacleType.LavaPitRight },
			{ ObstacleType.SnowManLeft, ObstacleType.SnowManRight, ObstacleType.SnowManLeft, ObstacleType.SnowManRight } };
	private static final float[][][] PLACES = {
			{ { 4.4f, 60 }, { 10.5f, 95 }, { 4.4f, 130 } },
			{ { 3.4f, 60 }, { 7.5f, 60 }, { 7.5f, 95 }, { 11.6f, 95 } },
			{ { 3.5f, 60 }, { 11.5f, 60 }, { 7.5f, 95 }, { 11.5f, 95 } } };

	public void createPatterns(Penguin pingu, int patternNo) {
		int p = patternNo % TYPES.length;
		for (int i = 0; i < TYPES[p].length; i++) {
			obstaclePatterns.add(new Obstacle(0, 0, TYPES[p][i]).setPosition(PLACES[p][i][0],
					pingu.position.y - PLACES[p][i][1]));
		}
	}
}
