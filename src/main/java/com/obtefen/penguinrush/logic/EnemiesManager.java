/*
 * Keeps a pool of fourteen enemies, built once from the penguin's start position, and reuses them.
 * prepareEnemies puts pool members on screen, first one at a time and then in groups chosen by
 * createEnemies. removeEnemies advances the shown enemies and culls those that left the play area.
 * checkEnemyCollision handles contact with the penguin and the avalanche. All three work on
 * showEnemyList and update World's static counters; enemies caught by the avalanche move on to
 * collideWithAvalancheList.
 */
package com.obtefen.penguinrush.logic;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Avalanche;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.enemy.BlueWalrus;
import com.obtefen.penguinrush.objects.enemy.BlueWhale;
import com.obtefen.penguinrush.objects.enemy.BrownSeal;
import com.obtefen.penguinrush.objects.enemy.BrownWalrus;
import com.obtefen.penguinrush.objects.enemy.Enemy;
import com.obtefen.penguinrush.objects.enemy.PinkWhale;
import com.obtefen.penguinrush.objects.enemy.WhiteSeal;
import com.obtefen.penguinrush.objects.enemy.Yak;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.OverlapTester;

import java.util.ArrayList;
import java.util.Random;

public class EnemiesManager {

	/**
	 * enemyNo counts prepareEnemies calls. previousPattern holds the last group drawn, starting at
	 * 0, so the next random draw can differ from it.
	 */
	int enemyNo, previousPattern;
	/**
	 * Pool addressed by index; the index groups in createEnemies depend on the order built in
	 * createEnemyObjects.
	 */
	private ArrayList<Enemy> enemyList = new ArrayList<Enemy>();
	ArrayList<Enemy> showEnemyList = new ArrayList<Enemy>();
	/**
	 * Enemies that touched the avalanche, moved here from showEnemyList by checkEnemyCollision;
	 * nothing in this class clears it.
	 */
	public ArrayList<Enemy> collideWithAvalancheList = new ArrayList<Enemy>();
	Penguin pingu;
	Avalanche avalanche;
	Random rand;

	// ===========================
	// Constructor
	// ===========================

	public EnemiesManager(Penguin pingu, Avalanche avalanche) {
		this.pingu = pingu;
		this.avalanche = avalanche;
		rand = new Random();
		createEnemyObjects();
	}

	// ===========================
	// Creation Method
	// ===========================

	private void createEnemyObjects() {
		// Index order: 0 and 2 WhiteSeal, 1 and 3 BrownSeal, 4 and 6 BlueWalrus, 5 and 7
		// BrownWalrus, 8 and 9 Yak, 10 and 12 PinkWhale, 11 and 13 BlueWhale. All start 25 units
		// below the penguin until initEnemy is called on them.
		enemyList.add(new WhiteSeal(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BrownSeal(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new WhiteSeal(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BrownSeal(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BlueWalrus(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BrownWalrus(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BlueWalrus(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BrownWalrus(pingu.position.x,
				pingu.position.y - 25f));
		enemyList
				.add(new Yak(pingu.position.x, pingu.position.y - 25f));
		enemyList
				.add(new Yak(pingu.position.x, pingu.position.y - 25f));
		enemyList.add(new PinkWhale(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BlueWhale(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new PinkWhale(pingu.position.x,
				pingu.position.y - 25f));
		enemyList.add(new BlueWhale(pingu.position.x,
				pingu.position.y - 25f));
	}

	// ===========================
	// Prepare Enemies
	// ===========================

	public void prepareEnemies(float deltaTime) {
		// The first ten calls show pool indices 0 to 9, one per call. From the eleventh call, when
		// enemyNo is 10, groups come from createEnemies instead.
		if (enemyNo < 10) {
			Enemy enemy = enemyList.get(enemyNo);
			enemy.initEnemy(pingu);
			showEnemyList.add(enemy);
		} else {
			createEnemies();
		}
		enemyNo++;
	}

	// ===========================
	// Remove Enemies
	// ===========================

	public void removeEnemies(float deltaTime) {
		// Removing at index i shifts the next enemy into i; i steps back so that enemy is still
		// updated this frame.
		for (int i = 0; i < showEnemyList.size(); i++) {

			showEnemyList.get(i).stateTime += deltaTime;
			// An enemy leaves the screen list when it is more than 10 units above the penguin,
			// more than 30 below it, or outside x -2 to 13. Its flags are cleared so the pooled
			// enemy can start again, and it counts as avoided only if it never hit the penguin.
			if (showEnemyList.get(i).position.y - 10 > pingu.position.y
					|| showEnemyList.get(i).position.x > 13f
					|| showEnemyList.get(i).position.x < -2
					|| showEnemyList.get(i).position.y + 30f < pingu.position.y) {
				showEnemyList.get(i).triggered = false;
				showEnemyList.get(i).goUp = false;
				if (!showEnemyList.get(i).collideWithPenguin) {
					World.avoidEnemy++;
				}
				showEnemyList.remove(i--);
			} else {
				// Still in play: a hit enemy follows its knock-back path, the others their normal
				// path.
				if (showEnemyList.get(i).collideWithPenguin) {
					showEnemyList.get(i).updateAfterCollisionPath(deltaTime);
				} else {
					showEnemyList.get(i).updatePath(deltaTime);
				}
			}
		}
	}

	// ===========================
	// Create Enemies
	// ===========================

	private void createEnemies() {
		int pattern;
		if (enemyNo == 9) {
			pattern = 0;
		} else if (enemyNo == 10) {
			// enemyNo 10 is the first call that reaches here, so the first group is always the
			// whale row of pattern 2.
			pattern = 2;
		} else {
			// Later calls draw 0 to 7 and redraw until the value differs from previousPattern, so
			// a group never repeats back to back. A group skipped because it is still shown also
			// becomes the previous pattern.
			pattern = rand.nextInt(8);
			while (pattern == previousPattern) {
				pattern = rand.nextInt(8);
			}
		}

		// Pools are shared, so a group that would take an enemy still shown is skipped; a shown
		// enemy is never restarted or added to showEnemyList a second time.
		switch (pattern) {

		case 0:
			if (isShown(11, 12, 13))
				break;
			enemyList.get(11).initEnemy(pingu);
			enemyList.get(12).initEnemy(pingu);
			enemyList.get(13).initEnemy(pingu);
			// Whale rows are spread over fixed x positions 3.5, 7.5 and 11.5, replacing the x that
			// initEnemy left.
			enemyList.get(11).position.x = 3.5f;
			enemyList.get(12).position.x = 7.5f;
			enemyList.get(13).position.x = 11.5f;
			showEnemyList.add(enemyList.get(11));
			showEnemyList.add(enemyList.get(12));
			showEnemyList.add(enemyList.get(13));
			break;
		case 1:
			if (isShown(4, 1))
				break;
			enemyList.get(4).initEnemy(pingu);
			enemyList.get(1).initEnemy(pingu);
			showEnemyList.add(enemyList.get(4));
			showEnemyList.add(enemyList.get(1));
			break;
		case 3:
			if (isShown(2, 8))
				break;
			enemyList.get(2).initEnemy(pingu);
			enemyList.get(8).initEnemy(pingu);
			showEnemyList.add(enemyList.get(2));
			showEnemyList.add(enemyList.get(8));
			break;
		case 4:
			if (isShown(5, 9))
				break;
			enemyList.get(5).initEnemy(pingu);
			enemyList.get(9).initEnemy(pingu);
			showEnemyList.add(enemyList.get(5));
			showEnemyList.add(enemyList.get(9));
			break;
		case 5:
			if (isShown(0, 7))
				break;
			enemyList.get(0).initEnemy(pingu);
			enemyList.get(7).initEnemy(pingu);
			showEnemyList.add(enemyList.get(0));
			showEnemyList.add(enemyList.get(7));
			break;
		// Index 5 is also used by pattern 4, so isShown stops the same walrus from being started
		// twice.
		case 6:
			if (isShown(3, 5))
				break;
			enemyList.get(3).initEnemy(pingu);
			enemyList.get(5).initEnemy(pingu);
			showEnemyList.add(enemyList.get(3));
			showEnemyList.add(enemyList.get(5));
			break;
		case 7:
			// Pattern 7 shows one enemy picked from indices 0 to 9; if that one is already shown,
			// nothing is added this call.
			int loc = rand.nextInt(10);
			if (isShown(loc))
				break;
			enemyList.get(loc).initEnemy(pingu);
			showEnemyList.add(enemyList.get(loc));
			break;

		case 2:
			if (isShown(10, 11, 12))
				break;
			enemyList.get(10).initEnemy(pingu);
			enemyList.get(11).initEnemy(pingu);
			enemyList.get(12).initEnemy(pingu);
			enemyList.get(10).position.x = 3.5f;
			enemyList.get(11).position.x = 7.5f;
			enemyList.get(12).position.x = 11.5f;
			showEnemyList.add(enemyList.get(10));
			showEnemyList.add(enemyList.get(11));
			showEnemyList.add(enemyList.get(12));
			break;

		default:
			break;
		}
		previousPattern = pattern;
	}

	/**
	 * Returns true as soon as any listed pool index is already in showEnemyList, and false for
	 * none.
	 */
	private boolean isShown(int... pool) {
		for (int index : pool) {
			if (showEnemyList.contains(enemyList.get(index))) {
				return true;
			}
		}
		return false;
	}

	// ===========================
	// Collision between Enemies and Penguin
	// ===========================

	void checkEnemyCollision() {
		for (int i = 0; i < showEnemyList.size(); i++) {
			Enemy enemy = showEnemyList.get(i);
			// A hit counts once per enemy, guarded by collideWithPenguin. The enemy is thrown up
			// and to the left when x is at most 7.5, the middle whale slot, and up and to the
			// right otherwise.
			if (OverlapTester.overlapRectangles(pingu.bounds, enemy.bounds)
					&& !enemy.collideWithPenguin) {
				if (enemy.position.x <= 7.5) {
					enemy.velocity.x = -35f;
					enemy.velocity.y = 35f;
				} else {
					enemy.velocity.x = 35f;
					enemy.velocity.y = 35f;
				}
				enemy.collideWithPenguin = true;
				pingu.state = Penguin.HIT_STATE;
				pingu.pinguLife--;
				World.lifetimeHits++;
				World.lifetimeHitsByEnemies++;
				World.hited = true;
				// One timestamp feeds both the penguin's hit timer and the HUD snow overlay, which
				// GUIWorldRender shows for 500 ms.
				GUIWorldRender.showSnowEffectTime = pingu.hitTime = System.currentTimeMillis();
				GUIWorldRender.showSnow = true;
				Assets.playSound(Assets.enemyHitSound);
				// Vibrates for 500 ms, only on Android and only when the settings flag is on.
				if (Gdx.app.getType() == Application.ApplicationType.Android) {
					if (SettingsScreen.vibration) {
						Gdx.input.vibrate(500);
					}
				}
			}

			// Runs even for an enemy just hit this pass; after remove(i) the next enemy shifts
			// into i, so i steps back to check it in this call.
			if (OverlapTester.overlapRectangles(enemy.bounds, avalanche.bounds)) {
				enemy.collideWithAvalanche = true;
				collideWithAvalancheList.add(showEnemyList.remove(i--));
				// Counts as avoided only if the enemy never hit the penguin, as in removeEnemies.
				// Both paths take the enemy out of showEnemyList, so one appearance is not counted
				// twice.
				if (!enemy.collideWithPenguin) {
					World.avoidEnemy++;
				}
			}
		}
	}
}
