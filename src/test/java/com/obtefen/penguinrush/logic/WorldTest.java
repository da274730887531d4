/*
 * Drives a World frame by frame after the backend has run the game past loading to its menu. Each
 * test puts an object against the penguin, runs the world, then checks lives, counters, lists or
 * saved preferences. The static counters start at zero because the constructor resets the per-game
 * ones and the lifetime ones come from emptied preferences.
 */
package com.obtefen.penguinrush.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtefen.penguinrush.TestBackend;
import com.obtefen.penguinrush.objects.Egg;
import com.obtefen.penguinrush.objects.Obstacle;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.enemy.BlueWhale;
import com.obtefen.penguinrush.objects.enemy.Enemy;
import com.obtefen.penguinrush.objects.enemy.Yak;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {
	World world;

	@Before
	public void setUp() throws Exception {
		TestBackend.start();
		TestBackend.menu();
		world = new World();
	}

	/** Steps the world as GameScreen does, with no swipe; a hit lasts 190 ms of real time. */
	void run(float seconds) throws InterruptedException {
		for (int i = 0; i < Math.round(seconds / TestBackend.FRAME) && !world.gameOver; i++) {
			world.update(TestBackend.FRAME, 0);
			// At 5 ms of sleep per hit frame, the 190 ms hit lasts about 38 frames, some 0.63 s of
			// game time.
			if (world.pingu.state == Penguin.HIT_STATE)
				Thread.sleep(5);
		}
	}

	Obstacle obstacleOnThePenguin() {
		// A pit in the centre lane at x 7.5, where the penguin starts, one unit further down the
		// slope (lower y), so the penguin runs into it.
		Obstacle obstacle = new Obstacle(0, 0, Obstacle.ObstacleType.IcePitMid).setPosition(7.5f,
				world.pingu.position.y - 1);
		world.obstacles.showObstacleList.add(obstacle);
		return obstacle;
	}

	@Test
	public void anObstacleCostsOneLifeHoweverLongThePenguinStaysOnIt() throws Exception {
		run(0.5f);
		obstacleOnThePenguin();
		run(0.5f);
		// The three starting lives drop only to two, although the penguin is over the pit for much
		// of the half second.
		assertEquals(2, world.pingu.pinguLife);
		assertTrue(World.hited);
	}

	@Test
	public void anEnemyCostsOneLifeAndIsKnockedAway() throws Exception {
		run(0.5f);
		Enemy yak = new Yak(0, 0);
		yak.initEnemy(world.pingu);
		yak.position.set(world.pingu.position.x, world.pingu.position.y - 1);
		world.enemies.showEnemyList.add(yak);
		run(0.5f);
		assertEquals(2, world.pingu.pinguLife);
		assertEquals(1, World.lifetimeHitsByEnemies);
		assertTrue(yak.collideWithPenguin);
	}

	@Test
	public void aBulletTakesAnEnemyAheadOff() throws Exception {
		run(0.5f);
		Enemy whale = new BlueWhale(world.pingu.position.x, 0);
		whale.initEnemy(world.pingu);
		world.enemies.showEnemyList.add(whale);
		world.pingu.shoot = true;
		run(1);
		// The ten starting bullets lose one to the single shot. The whale ahead is removed, and
		// the lives stay at three.
		assertEquals(9, world.pingu.numOfBullets);
		assertFalse(world.enemies.showEnemyList.contains(whale));
		assertEquals(1, World.shootedEnemies);
		assertEquals(3, world.pingu.pinguLife);
	}

	@Test
	public void aGroupSharingAnEnemyThatIsStillShownLeavesItAlone() {
		world.enemies.enemyNo = 10;
		// A Random that always answers 0 fixes the picks, so the two groups overlap as described
		// below.
		world.enemies.rand = new Random() {
			@Override
			public int nextInt(int bound) {
				return 0;
			}
		};
		world.enemies.prepareEnemies(0); // whales 10, 11 and 12 across the track
		world.enemies.prepareEnemies(0); // the next group wants whales 11, 12 and 13
		ArrayList<Enemy> shown = world.enemies.showEnemyList;
		assertEquals(new HashSet<Enemy>(shown).size(), shown.size());
		assertEquals(7.5f, shown.get(1).position.x, 0);
	}

	@Test
	public void theMagnetPullsEggsToThePenguinUntilItEnds() throws Exception {
		run(0.5f);
		world.powerUps.showPowerUpsList.add(world.powerUps.magnet.setPosition(world.pingu));
		run(2);
		assertTrue(world.pingu.hasMagnet);
		assertEquals(1, World.magnetNumber);
		assertEquals(1, World.lifetimeMagnet);
		assertTrue(world.powerUps.showPowerUpsList.isEmpty());

		// The egg is 4 units left of the penguin's lane and 4 units ahead; moving right within 0.1
		// s shows the magnet pulling it.
		Egg egg = new Egg(3.5f, world.pingu.position.y - 4, Egg.EggType.BlueEgg);
		world.eggs.showEggsList.add(egg);
		run(0.1f);
		assertTrue(egg.position.x > 3.5f);
		run(0.3f);
		assertEquals(1, World.collectedEggs);

		// Moving the taken time back 6000 ms puts it past the magnet's 5000 ms, so the next frames
		// end it.
		PowerUpsManager.magnetTakenTime -= 6000;
		run(0.1f);
		assertFalse(world.pingu.hasMagnet);
	}

	@Test
	public void ammoAddsBullets() throws Exception {
		world.powerUps.showPowerUpsList.add(world.powerUps.ammo.setPosition(world.pingu));
		run(3);
		assertEquals(10 + PowerUpsManager.AMMO_BULLETS, world.pingu.numOfBullets);
	}

	@Test
	public void deathLetsTheAvalancheReachThePenguinThenTheGameEndsAndIsCounted() throws Exception {
		run(0.5f);
		// With one life left, the pit's hit kills; the 200 ms sleep below outlasts the 190 ms hit
		// so the following frames reach the death state.
		world.pingu.pinguLife = 1;
		obstacleOnThePenguin();
		World.collectedEggs = 7;
		run(0.1f);
		Thread.sleep(200);
		run(0.1f);
		assertEquals(Penguin.DEATH_STATE, world.pingu.state);
		assertTrue(World.penguinDied);
		assertFalse(world.gameOver);
		// The avalanche is still behind at a higher y. At -8 units a second it closes the 5-unit
		// gap in about 0.63 s, well inside the two seconds run next.
		assertTrue(world.avalanche.position.y > world.pingu.position.y);
		run(2);
		assertTrue(world.gameOver);
		assertTrue(world.avalanche.position.y <= world.pingu.position.y);
		assertEquals(7, PreferenceStorage.getInteger("totalEggs"));
		int hits = World.lifetimeHits;
		assertTrue(hits > 0);

		world = new World();
		assertEquals(hits, World.lifetimeHits);
		assertEquals(0, World.collectedEggs);
		assertFalse(World.penguinDied);
	}

	@Test
	public void obstaclesPatternsEnemiesEggsAndPowerUpsComeAsThePenguinRuns() throws Exception {
		// A thousand lives keep the penguin running for all 1800 frames, 30 seconds of game time,
		// so every kind of spawn has room to appear.
		world.pingu.pinguLife = 1000;
		boolean obstacles = false, patterns = false, enemies = false, eggs = false, powerUps = false;
		for (int i = 0; i < 60 * 30; i++) {
			run(TestBackend.FRAME);
			obstacles |= !world.obstacles.showObstacleList.isEmpty();
			patterns |= !world.patterns.showPatterns.isEmpty();
			enemies |= !world.enemies.showEnemyList.isEmpty();
			eggs |= !world.eggs.showEggsList.isEmpty();
			powerUps |= !world.powerUps.showPowerUpsList.isEmpty();
			assertEquals(World.AVALANCHE_DISTANCE, world.avalanche.position.y - world.pingu.position.y, 0.01f);
		}
		assertTrue(obstacles && patterns && enemies && eggs && powerUps);
		assertEquals((int) -world.pingu.position.y, World.score);
		// the snow tiles still cover the view, which reaches 20 units below the penguin
		float lowest = Float.MAX_VALUE;
		for (com.obtefen.penguinrush.objects.GameObject tile : world.backgroundList)
			lowest = Math.min(lowest, tile.position.y - WorldRender.FRUSTUM_HEIGHT / 2);
		assertTrue(lowest < world.pingu.position.y - 20);
	}
}
