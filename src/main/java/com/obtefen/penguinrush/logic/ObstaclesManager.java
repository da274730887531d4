/*
 * Keeps a pool of twelve obstacles, built once at the penguin's start position, and reuses them as
 * the penguin descends. prepareObstacles puts one or two of them on screen. removeObstacles ends
 * their warnings and drops those left behind. checkObstacleCollision costs the penguin a life on
 * contact, sets snowCollider and resets snowEffectTime when a snowman is hit. The class also owns
 * the snow particle effect and the warning timer that GUIWorldRender advances.
 */
package com.obtefen.penguinrush.logic;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Obstacle;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.OverlapTester;

import java.util.ArrayList;

public class ObstaclesManager {

	/**
	 * Obstacles currently on screen; public because GUIWorldRender reads it to draw warnings.
	 */
	public ArrayList<Obstacle> showObstacleList;
	private ArrayList<Obstacle> obstacleList;

	Penguin pingu;

	public boolean snowCollider;
	public ParticleEffect snowFx;
	/**
	 * warningTime is advanced and read by GUIWorldRender.renderWarning to pick the warning
	 * animation frame.
	 */
	public float snowEffectTime, warningTime;

	// ===========================
	// Constructor
	// ===========================

	public ObstaclesManager(Penguin pingu) {
		obstacleList = new ArrayList<Obstacle>();
		showObstacleList = new ArrayList<Obstacle>();
		this.pingu = pingu;
		
		// Snow Particle Effect is initialized and started.......
		snowFx = new ParticleEffect();
		// Loaded with the shared particle atlas and started here; checkObstacleCollision restarts
		// it after it completes.
		snowFx.load(Gdx.files.internal("data/particleEffects/snowEffect"),
				Assets.particleAtlas);
		snowFx.start();

		createObstacleObjects();
	}

	// ===========================
	// Creation Method
	// ===========================

	private void createObstacleObjects() {
		// Index order matters to createObstacles: 0 and 1 snowmen, 2 to 4 ice pits right, left and
		// mid, 5 to 7 lava pits right, left and mid, 8 to 11 double pits.
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.SnowManLeft));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.SnowManRight));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.IcePitRight));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.IcePitLeft));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.IcePitMid));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.LavaPitRight));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.LavaPitLeft));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.LavaPitMid));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.IcePitDoubleRight));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.LavaPitDoubleRight));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.IcePitDoubleLeft));
		obstacleList.add(new Obstacle(pingu.position.x, pingu.position.y
				- 20f, Obstacle.ObstacleType.LavaPitDoubleLeft));
	}

	// ===========================
	// Prepare Obstacles
	// ===========================

	public void prepareObstacles(float deltaTime) {
		// Above y -1000 a single obstacle comes from indices 0 to 3, the snowmen or side ice pits.
		// Deeper, createObstacles picks pairs or any member of the pool.
		if (pingu.position.y > -1000f) {
			int j = (int) (Math.random() * 100000) % 4;
			Obstacle ob = obstacleList.get(j);
			ob.initObstacles(pingu);
			showObstacleList.add(ob);
		} else {
			createObstacles();
		}
	}
	
	// ===========================
	// Remove Obstacles
	// ===========================
	
	public void removeObstacles(float deltaTime){
		for (int i = 0; i < showObstacleList.size(); i++) {
			// Within 25 units of the penguin an obstacle stops warning. Once it is more than 20
			// units above the penguin it leaves the screen list.
			if((pingu.position.y - showObstacleList.get(i).position.y) < 25){
				showObstacleList.get(i).warn = false;
			}
			if (showObstacleList.get(i).position.y - 20 > pingu.position.y) {
				showObstacleList.remove(i);
			}
		}
	}

	// ===========================
	// Create Obstacles
	// ===========================

	private void createObstacles() {
		// Eight values: 0 or 1 bring both snowmen, 2 or 3 both side ice pits, and 4 or 5 both side
		// lava pits, each pair about a quarter of the time. 6 or 7 show one obstacle picked from
		// all twelve.
		int j = (int) (Math.random() * 1000000) % 8;
		switch (j) {

		case 0:
		case 1:
			obstacleList.get(0).initObstacles(pingu);
			obstacleList.get(1).initObstacles(pingu);
			showObstacleList.add(obstacleList.get(0));
			showObstacleList.add(obstacleList.get(1));
			break;
		case 4:
		case 5:
			obstacleList.get(5).initObstacles(pingu);
			obstacleList.get(6).initObstacles(pingu);
			showObstacleList.add(obstacleList.get(5));
			showObstacleList.add(obstacleList.get(6));
			break;
		case 2:
		case 3:
			obstacleList.get(2).initObstacles(pingu);
			obstacleList.get(3).initObstacles(pingu);
			showObstacleList.add(obstacleList.get(2));
			showObstacleList.add(obstacleList.get(3));
			break;
		default:
			j = (int) (Math.random() * 100000) % 12;
			Obstacle ob = obstacleList.get(j);
			ob.initObstacles(pingu);
			showObstacleList.add(ob);
		}
	}

	// ===========================
	// Collision between Obstacle and Penguin. 
	// ===========================

	void checkObstacleCollision() {
		for (int i = 0; i < showObstacleList.size(); i++) {
			Obstacle obstacle = showObstacleList.get(i);
			if (OverlapTester.overlapRectangles(pingu.bounds, obstacle.bounds) 
					) {
				// The life is lost only on the first overlap, guarded by hitWithPenguin.
				if(!obstacle.hitWithPenguin){
					obstacle.hitWithPenguin = true;
					pingu.state = Penguin.HIT_STATE;
					pingu.pinguLife--;
					
					pingu.hitTime = System.currentTimeMillis();
					Assets.playSound(Assets.obstacleHitSound);
					if(Gdx.app.getType()==Application.ApplicationType.Android){
						if(SettingsScreen.vibration){
							Gdx.input.vibrate(500);
						}
					}
				}
				// A hit snowman bursts: the snow effect restarts if finished and moves to it, its
				// timer resets, and the snowman leaves the screen list at once.
				if (obstacle.type == Obstacle.ObstacleType.SnowManLeft || obstacle.type == Obstacle.ObstacleType.SnowManRight) {
					snowCollider = true;
					if (snowFx.isComplete())
						snowFx.start();
					snowFx.setPosition(obstacle.position.x, obstacle.position.y);
					snowEffectTime = 0f;
					showObstacleList.remove(i);
				} 
				
				World.lifetimeHits++;
				World.hited = true;
			}
		}
	}
}
