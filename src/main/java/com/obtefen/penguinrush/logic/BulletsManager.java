/*
 * Keeps a fixed pool of ten bullets and a list of those in flight. addBullet takes the next pool
 * slot in round-robin order and places it at the penguin. update moves the bullets in flight and
 * drops any that end up more than 30 units below the penguin. checkBulletCollision removes bullets
 * that hit an enemy or obstacle; it also removes hit enemies and records where they were hit.
 */
package com.obtefen.penguinrush.logic;

import com.badlogic.gdx.math.Vector2;
import com.obtefen.penguinrush.objects.Bullet;
import com.obtefen.penguinrush.objects.Obstacle;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.enemy.Enemy;
import com.obtefen.penguinrush.utils.OverlapTester;

import java.util.ArrayList;

public class BulletsManager {

	ArrayList<Bullet> bulletList;
	public ArrayList<Bullet> showBulletList;
	
	
	/**
	 * Parallel lists: index n of enemyHitEffect and of enemyhitTime describe the same hit.
	 */
	public ArrayList<Vector2> enemyHitEffect;
	public ArrayList<Float> enemyhitTime;
	int nextBullet;
	
	public BulletsManager(Penguin.PenguinAvatar avatar) {
		
		bulletList = new ArrayList<Bullet>();
		showBulletList = new ArrayList<Bullet>();
		
		enemyHitEffect = new ArrayList<Vector2>();
		enemyhitTime = new ArrayList<Float>();
		
		for (int i = 0; i < 10; i++) {
			bulletList.add(new Bullet(0, 0,avatar));
		}

	}
	
	public void addBullet(Vector2 pinguPosition) {
		
		
		
		showBulletList.add(bulletList.get(nextBullet).setPosition(pinguPosition));
		// Cycles through 0..9: after slot 8 it becomes 9, and after 9 it wraps to 0.
		nextBullet = nextBullet > 8 ? 0 : ++nextBullet;
		
		
	}
	
	public void update(float deltaTime, Vector2 pinguPosition) {
		
		for (int i = 0; i < showBulletList.size(); i++) {
			Bullet bullet = showBulletList.get(i);
			bullet.update(deltaTime);
			if (bullet.position.y -pinguPosition.y< -30) {
				bullet.stateTime=0;
				// i steps back so the next bullet, shifted into i, is still updated this frame.
				showBulletList.remove(i--);
				
			}
		}
	}
	
	public void checkBulletCollision(ArrayList<Enemy> showEnemyList,ArrayList<Obstacle> showObstacleList) {
		
		
		

		bullets:
		for (int i = 0; i < showBulletList.size(); i++) {
			
			Bullet bullet = showBulletList.get(i);
			
			if (!showEnemyList.isEmpty()) {

				for (int j = 0; j < showEnemyList.size(); j++) {
					Enemy enemy = showEnemyList.get(j);

					if (OverlapTester.overlapRectangles(enemy.bounds,
							bullet.bounds)) {
						
						enemy.collideWithBullet = true;
						enemy.stateTime =0;
						// The state time is zeroed just before, so every hit is recorded with time
						// 0.
						add(enemy.position, enemy.stateTime);
						showEnemyList.remove(j);
						showBulletList.remove(i);
						
						World.shootedEnemies++;
						
						// the bullet is gone, go on with the next one
						i--;
						continue bullets;

					}				
				}
				
			}
			// An obstacle only stops the bullet; unlike an enemy, it stays in its list.
			if (!showObstacleList.isEmpty()) {

				for (int j = 0; j < showObstacleList.size(); j++) {

					Obstacle obstacle = showObstacleList.get(j);

					if (OverlapTester.overlapRectangles(obstacle.bounds,					
						bullet.bounds)) {
						
							showBulletList.remove(i);
							i--;
							continue bullets;
					}	
				}
			}
		}
				
			
		
		
	}
	
	private void add(Vector2 position, float enemyHitTime) {
	
		enemyHitEffect.add(position);
		enemyhitTime.add(enemyHitTime);
		
	}
	
	

	

	
}
