/*
 * Spawns, moves and collects egg pickups from four reused pools of 20 pre-built eggs, one pool per
 * colour. When no eggs are showing and eggsPatternDistanceY exceeds 150, update picks a colour
 * pool and one of four layouts and places the eggs relative to the penguin's y. Otherwise it
 * advances their state time and drops eggs more than 10 units above the penguin, which clears
 * World.collectedAllEggs. checkEggCollision moves touched eggs into takenEggsList and raises the
 * World egg counters. While the magnet is on, eggAttraction pulls nearby eggs toward the penguin.
 */
package com.obtefen.penguinrush.logic;

import com.obtefen.penguinrush.objects.Egg;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.OverlapTester;

import java.util.ArrayList;
import java.util.Random;

public class EggsManager {

	private ArrayList<Egg> eggsList;
	private ArrayList<Egg> eggsListBlue;
	private ArrayList<Egg> eggsListBrown;
	private ArrayList<Egg> eggsListYellow;
	private ArrayList<Egg> eggsListPurple;
	
	ArrayList<Egg> showEggsList;
	ArrayList<Egg> takenEggsList;
	
	
	Penguin pingu;
	
	Random rand;
	
	

	/**
	 * Compared against 150 in update and reset to 0 after each spawn; nothing in this class
	 * increases it.
	 */
	float eggsPatternDistanceY;

	

	EggsManager(Penguin pingu) {
		
		this.pingu = pingu;

		showEggsList = new ArrayList<Egg>();

		eggsList = new ArrayList<Egg>();
		eggsListBlue = new ArrayList<Egg>();
		eggsListBrown = new ArrayList<Egg>();
		eggsListYellow = new ArrayList<Egg>();
		eggsListPurple = new ArrayList<Egg>();
		
		takenEggsList = new ArrayList<Egg>();
		
		rand = new Random();
		
		for (int i = 0; i < 20; i++) {

			eggsListBlue.add(new Egg(0, 0,Egg.EggType.BlueEgg));
		}
		
		for (int i = 0; i < 20; i++) {

			eggsListBrown.add(new Egg(0, 0,Egg.EggType.BrownEgg));
		}
		
		for (int i = 0; i < 20; i++) {

			eggsListYellow.add(new Egg(0, 0,Egg.EggType.YellowEgg));
		}
		
		for (int i = 0; i < 20; i++) {

			eggsListPurple.add(new Egg(0, 0,Egg.EggType.PurpleEgg));
		}
		

	}

	void update(float deltaTime, Penguin pingu) {
		
		
		
		// Because spawning waits for an empty list, refilling a pool from index 0 cannot put an
		// egg that is still showing on screen a second time.
		if (showEggsList.isEmpty() && eggsPatternDistanceY > 150) {
			
		
			selectPatternEggs();
			createPatterns(pingu);
		
			
			eggsPatternDistanceY = 0;

		} else {
				

			for (int i = 0; i < showEggsList.size(); i++) {

				
				
				showEggsList.get(i).stateTime += deltaTime;
				

				if (showEggsList.get(i).position.y - 10 > pingu.position.y) {
					
					showEggsList.remove(i);
					World.collectedAllEggs = false;
					
				}
			}
	
	
		}
		if(pingu.hasMagnet)
			eggAttraction(deltaTime);
	}
	
	
	private void selectPatternEggs(){
		
		// nextInt(4) gives 0..3, so the +1 maps it onto cases 1..4 and one pool is always chosen.
		int randNum = rand.nextInt(4);

		switch (randNum+1) {
		case 1:
			eggsList = eggsListBlue;
			break;
		case 2:
			eggsList = eggsListBrown;
			break;
		case 3:
			eggsList = eggsListYellow;
			break;
		case 4:
			eggsList = eggsListPurple;
			break;

		}
	}
	
	private void createPatterns(Penguin pingu) {

		float k;
		int randNum;
		int count = 0;
		int num = 0;
		
		randNum = rand.nextInt(4);
		switch (randNum + 1) {
		case 1:
			k = 4;
			eggsPattern1(num, count, k);
			break;

		case 2:
			k = 7.5f;
			eggsPattern2(num, count, k);
			break;

		case 3:
			k = 3;
			eggsPattern3(num, count, k);
			break;

		case 4:
			k = 3;
			eggsPattern4(num, count, k);
			break;

		}
		

	}
	/**
	 * Triangle of 10 eggs: the columns at x 3, 6, 9 and 12 hold 4, 3, 2 and 1 eggs, stacked 3
	 * units apart from 25 units below the penguin.
	 */
	private void eggsPattern1(int num, int count, float k) {
		for (float j = 3; j < 12.1f; j += 3) {
			int i = 0;
			for (int i1 = 0; i1 < k; i1++) {
				Egg egg = eggsList.get(num++);
				egg.position.set(j, pingu.position.y - 25 - i);
				
				egg.bounds.set(egg.position.x - egg.width / 2.0f,
						egg.position.y - egg.height / 2.0f, egg.width,
						egg.height);
				showEggsList.add(egg);
				i += 3;
			}
			k -= 1;
		}
	}
	/**
	 * Pyramid of 10 eggs: row j sits 25 + 3j below the penguin and holds j + 1 eggs spaced 3 apart
	 * from x = 7.5 - 1.5j, so the rows run 7.5; 6, 9; 4.5 to 10.5; 3 to 12.
	 */
	private void eggsPattern2(int num, int count, float k) {
		
		for (int j = 0; j < 4; j++) {
			k = 7.5f - (1.5f * j);
			
			for (float i = 0; i <= j * 3; i += 3) {
				Egg egg = eggsList.get(num++);
				egg.position.set(k + i,pingu.position.y - 25 - count);
			
				egg.bounds.set(egg.position.x - egg.width / 2.0f,
						egg.position.y - egg.height / 2.0f, egg.width,
						egg.height);
				showEggsList.add(egg);
			}
			count += 3;
		}
	}
	/**
	 * Three blocks of three rows of two eggs, 18 in all, which fits the pool of 20. Block j starts
	 * at x = 3 + 3.6j (3, 6.6, 10.2), and each pair is 1.8 apart. Rows are 3 apart with 2 extra
	 * between blocks, giving offsets 25, 28, 31, 36, 39, 42, 47, 50, 53 below the penguin.
	 */
	private void eggsPattern3(int num, int count, float k) {

		for (int j = 0; j < 3; j++) {
			for (float i = 0; i < 3; i += 1) {
				k = 3 + (j * 3.6f);
				for (int i1 = 0; i1 < 2; i1++) {
					Egg egg = eggsList.get(num++);
					egg.position.set(k, pingu.position.y - 25 - count);
					
					egg.bounds.set(egg.position.x - egg.width / 2.0f,
							egg.position.y - egg.height / 2.0f, egg.width,
							egg.height);
					showEggsList.add(egg);
					k += 1.8f;
				}
				count += 3;
			}
			count += 2;
		}
	}
	/**
	 * Mirror of pattern 3: the blocks start at x 10.2, 6.6 and 3, so the pairs shift left as the
	 * offset grows.
	 */
	private void eggsPattern4(int num, int count, float k) {

		for (int j = 0; j < 3; j++) {
			for (float i = 0; i < 3; i += 1) {
				k = 10.2f - (j * 3.6f);
				for (int i1 = 0; i1 < 2; i1++) {
					Egg egg = eggsList.get(num++);
					egg.position.set(k, pingu.position.y - 25 - count);
					
					egg.bounds.set(egg.position.x - egg.width / 2.0f,
							egg.position.y - egg.height / 2.0f, egg.width,
							egg.height);
					showEggsList.add(egg);
					k += 1.8f;
				}
				
				count += 3;
			}
			count += 2;
		}

	}

	/**
	 * eggMultiple is added per egg to both the run count and the overall count; the particle
	 * effect restarts only once its previous run is complete, and is then moved to the egg.
	 */
	void checkEggCollision(int eggMultiple) {

		for (int i = 0; i < showEggsList.size(); i++) {
			
			Egg egg = showEggsList.get(i);

			if (OverlapTester.overlapRectangles(pingu.bounds, egg.bounds)) {
				
				egg.effect = true;
				egg.eggParticleTime = 0;
				if(SettingsScreen.sfx)
				egg.sound.play(0.3f);

				if(egg.eggFx.isComplete())
				egg.eggFx.start();
				
				egg.eggFx.setPosition(showEggsList.get(i).position.x,
						showEggsList.get(i).position.y);
				
				takenEggsList.add(showEggsList.remove(i));
				
				
				World.collectedEggs += eggMultiple;
				World.totalCollectedEggs += eggMultiple;

				
				
			}
		}
	}
	
	private void eggAttraction(float deltaTime) {
		
		// The magnet lasts 5000 ms from PowerUpsManager.magnetTakenTime; once that time has
		// passed, hasMagnet is cleared.
		if(System.currentTimeMillis()-PowerUpsManager.magnetTakenTime<5000){
			
			for (int j = 0; j < showEggsList.size(); j++) {
				
				Egg egg = showEggsList.get(j);
				
				// Only eggs less than 5 units above the penguin are pulled; the sideways speed
				// grows with distance from the penguin's area column.
				if (pingu.position.y - egg.position.y < 5) {

					// Sideways speed per second by penguin area, for eggs at x below 4.5, between
					// 4.5 and 9, and above 9: LEFT 0, -20, -50; MID 20, 0, -20; RIGHT 50, 20, 0.
					// Each band also rises 10 per second, and eggs at exactly 4.5 or 9 do not
					// move.
					if (pingu.area == Penguin.LEFT) {

						if (egg.position.x < 4.5f) {

							egg.position.add(0 * deltaTime, 10 * deltaTime);
						}
						if (egg.position.x > 4.5f && egg.position.x < 9) {

							egg.position.add(-20 * deltaTime, 10 * deltaTime);
						}
						if (egg.position.x > 9) {

							egg.position.add(-50 * deltaTime, 10 * deltaTime);
						}

					} else if (pingu.area == Penguin.MID) {

						if (egg.position.x < 4.5f) {

							egg.position.add(20 * deltaTime, 10 * deltaTime);
						}
						if (egg.position.x > 4.5f && egg.position.x < 9) {

							egg.position.add(0 * deltaTime, 10 * deltaTime);
						}
						if (egg.position.x > 9) {

							egg.position.add(-20 * deltaTime, 10 * deltaTime);
						}

					} else if (pingu.area == Penguin.RIGHT) {

						if (egg.position.x < 4.5f) {

							egg.position.add(50 * deltaTime, 10 * deltaTime);
						}
						if (egg.position.x > 4.5f && egg.position.x < 9) {

							egg.position.add(20 * deltaTime, 10 * deltaTime);
						}
						if (egg.position.x > 9) {

							egg.position.add(0 * deltaTime, 10 * deltaTime);
						}
					}
					
					// Within 2 units of the penguin, the egg snaps to the penguin's x.
					if(pingu.position.y - egg.position.y < 2)
						egg.position.x = pingu.position.x;
					
					egg.bounds.x = egg.position.x - egg.width / 2.0f;
					egg.bounds.y = egg.position.y - egg.height / 2.0f;
					
					
				}

				
			}
		}else if(System.currentTimeMillis()-PowerUpsManager.magnetTakenTime>5000){
			
			pingu.hasMagnet = false;
		}
	}
	
	
	
}
