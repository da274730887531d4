package com.obtefen.penguinrush.logic;

import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Avalanche;
import com.obtefen.penguinrush.objects.GameObject;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.Penguin.PenguinAvatar;
import com.obtefen.penguinrush.tools.PreferenceStorage;

import java.util.ArrayList;

/**
 * One game: the penguin, what it meets on the slope and the avalanche behind it, in world units.
 * The static counters are read by the achievements, the HUD and the score screen.
 */
public class World {
	/** Distance run between two spawns; each spawn brings an obstacle, an enemy or a pattern. */
	static final float SPAWN_DISTANCE = 35f;
	/** How far behind the penguin the avalanche runs while the penguin lives. */
	static final float AVALANCHE_DISTANCE = 5f;
	/** How fast the avalanche comes down on a dead penguin. */
	static final float AVALANCHE_VELOCITY = -8f;

	// per game
	public static int score, collectedEggs, magnetNumber;
	public static boolean hited, penguinDied, collectedAllEggs;
	// lifetime, kept in preferences between games
	public static int lifetimeHits, lifetimeHitsByEnemies, avoidEnemy, shootedEnemies,
			totalCollectedEggs, lifetimeMagnet;

	public Penguin pingu;
	public PenguinAvatar avatar;
	public Avalanche avalanche;
	public float avalancheTime;
	public ArrayList<GameObject> backgroundList = new ArrayList<GameObject>();
	public ObstaclesManager obstacles;
	public PatternManager patterns;
	public EnemiesManager enemies;
	public EggsManager eggs;
	public PowerUpsManager powerUps;
	public BulletsManager bullets;
	public boolean gameOver;

	float lastY, spawnDistance;
	int spawnNo;
	boolean eggMissed;

	public World() {
		score = collectedEggs = magnetNumber = 0;
		hited = penguinDied = collectedAllEggs = false;
		lifetimeHits = PreferenceStorage.getInteger("lifetimeHits");
		lifetimeHitsByEnemies = PreferenceStorage.getInteger("lifetimeHitsByEnemies");
		avoidEnemy = PreferenceStorage.getInteger("avoidEnemy");
		shootedEnemies = PreferenceStorage.getInteger("shootedEnemies");
		totalCollectedEggs = PreferenceStorage.getInteger("totalCollectedEggs");
		lifetimeMagnet = PreferenceStorage.getInteger("lifetimeMagnet");

		avatar = PenguinAvatar.values()[PreferenceStorage.getInteger("selectedAvatar")];
		Assets.penguinAvatarLoad(avatar);
		pingu = new Penguin(7.5f, 0, avatar);
		avalanche = new Avalanche(7.5f, AVALANCHE_DISTANCE);
		for (int i = 0; i < 3; i++) {
			backgroundList.add(new GameObject(WorldRender.FRUSTUM_WIDTH / 2, -i * WorldRender.FRUSTUM_HEIGHT,
					WorldRender.FRUSTUM_WIDTH, WorldRender.FRUSTUM_HEIGHT));
		}
		obstacles = new ObstaclesManager(pingu);
		patterns = new PatternManager();
		enemies = new EnemiesManager(pingu, avalanche);
		eggs = new EggsManager(pingu);
		powerUps = new PowerUpsManager(pingu);
		bullets = new BulletsManager(avatar);
	}

	public void update(float deltaTime, int swipe) {
		pingu.updatePenguin(deltaTime, swipe);
		float distance = lastY - pingu.position.y;
		lastY = pingu.position.y;
		spawnDistance += distance;
		eggs.eggsPatternDistanceY += distance;
		score = (int) Math.max(0, -pingu.position.y);

		if (pingu.shoot) {
			if (pingu.numOfBullets > 0) {
				bullets.addBullet(pingu.position);
				pingu.numOfBullets--;
			}
			pingu.shoot = false;
		}
		if (spawnDistance > SPAWN_DISTANCE)
			spawn(deltaTime);

		obstacles.removeObstacles(deltaTime);
		patterns.removePatterns(deltaTime, pingu);
		enemies.removeEnemies(deltaTime);
		// EggsManager clears the flag when an egg is missed
		collectedAllEggs = true;
		eggs.update(deltaTime, pingu);
		eggMissed |= !collectedAllEggs;
		bullets.update(deltaTime, pingu.position);

		if (pingu.state != Penguin.DEATH_STATE) {
			obstacles.checkObstacleCollision();
			patterns.checkPatternCollision(pingu);
			enemies.checkEnemyCollision();
			eggs.checkEggCollision(avatar.eggMultiple);
			powerUps.update();
			bullets.checkBulletCollision(enemies.showEnemyList, obstacles.showObstacleList);
			avalanche.position.y = pingu.position.y + AVALANCHE_DISTANCE;
		} else {
			if (!penguinDied) {
				penguinDied = true;
				pingu.velocity.set(0, 0);
				Assets.gameplayMusic.stop();
				Assets.avalancheMusic.play();
			}
			avalanche.position.y += AVALANCHE_VELOCITY * deltaTime;
			// the avalanche has reached the penguin once it covers it
			if (avalanche.position.y <= pingu.position.y)
				endGame();
		}
		avalanche.bounds.y = avalanche.position.y - avalanche.height / 2;
		avalancheTime += deltaTime;
		// all eggs count as collected only at the end of a game in which some were taken
		collectedAllEggs = penguinDied && !eggMissed && collectedEggs > 0;

		// a tile that the view has left above moves below the lowest one
		for (GameObject tile : backgroundList) {
			if (tile.position.y - pingu.position.y > WorldRender.FRUSTUM_HEIGHT)
				tile.position.y -= WorldRender.FRUSTUM_HEIGHT * backgroundList.size();
		}
	}

	private void spawn(float deltaTime) {
		spawnDistance = 0;
		spawnNo++;
		if (spawnNo % 8 == 0) {
			patterns.preparePatterns(pingu);
		} else if (patterns.showPatterns.isEmpty()) {
			if (spawnNo % 2 == 0)
				obstacles.prepareObstacles(deltaTime);
			else
				enemies.prepareEnemies(deltaTime);
		}
		if (spawnNo % 5 == 0)
			powerUps.preparePowerUps();
	}

	/**
	 * The game's eggs go to the eggs the store spends, and the lifetime counters are saved.
	 */
	private void endGame() {
		gameOver = true;
		Assets.playSound(Assets.gameOverSound);
		PreferenceStorage.setInteger("totalEggs", PreferenceStorage.getInteger("totalEggs") + collectedEggs);
		PreferenceStorage.setInteger("lifetimeHits", lifetimeHits);
		PreferenceStorage.setInteger("lifetimeHitsByEnemies", lifetimeHitsByEnemies);
		PreferenceStorage.setInteger("avoidEnemy", avoidEnemy);
		PreferenceStorage.setInteger("shootedEnemies", shootedEnemies);
		PreferenceStorage.setInteger("totalCollectedEggs", totalCollectedEggs);
		PreferenceStorage.setInteger("lifetimeMagnet", lifetimeMagnet);
	}
}
