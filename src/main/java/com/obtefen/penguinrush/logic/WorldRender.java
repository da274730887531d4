/*
 * Draws one frame of the game world in world units through an orthographic camera that only ever
 * scrolls downward to follow the penguin. render() is the only entry point: it places the camera,
 * gives its matrix to both the sprite batch and the debug shape renderer, then draws the
 * background, the objects and the avalanche layer in that order, so each later layer covers the
 * earlier ones. Every image comes from the shared static sprites in Assets, so each one is
 * positioned immediately before it is drawn. Drawing also advances effect timers held in World and
 * removes finished effects from World's lists, so this class changes game state as it draws.
 */
package com.obtefen.penguinrush.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Bullet;
import com.obtefen.penguinrush.objects.Egg;
import com.obtefen.penguinrush.objects.Obstacle;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.Penguin.PenguinAvatar;
import com.obtefen.penguinrush.objects.PowerUps;
import com.obtefen.penguinrush.objects.enemy.Enemy;
import com.obtefen.penguinrush.utils.GenericAnimation;

public class WorldRender {

	/**
	 * Visible area in world units, 15 wide by 25 tall; background tiles and camera placement are
	 * both derived from these values.
	 */
	public static final float FRUSTUM_WIDTH = 15;
	public static final float FRUSTUM_HEIGHT = 25;

	/**
	 * Only its y position changes after construction; x stays at FRUSTUM_WIDTH / 2 = 7.5.
	 */
	OrthographicCamera cam;
	/**
	 * Passed in by the caller, so it may be shared with other drawing code; render() begins and
	 * ends it on every call.
	 */
	SpriteBatch batch;
	World world;
	/**
	 * Created here and drawn in Line mode; it only draws collision rectangles when drawBounds is
	 * true.
	 */
	ShapeRenderer shape;
	/**
	 * Debug switch for outlining bounds; the constructor sets it to false.
	 */
	boolean drawBounds;

	public WorldRender(SpriteBatch batch, World world) {
		this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// Centres the camera on the frustum, so it starts at (7.5, 12.5) with the world origin at
		// the bottom-left corner of the screen.
		this.cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = batch;
		this.world = world;
		this.shape = new ShapeRenderer();
		drawBounds = false;
	}

	/**
	 * Must be called once per frame; the begin and end calls below bracket every render helper, so
	 * the helpers are only valid inside this method.
	 */
	public void render() {

		// The camera may only move down. It stays at least 6.9 below the penguin, which keeps the
		// penguin 12.5 − 6.9 = 5.6 units below the top edge. Example: with the penguin at y 20 the
		// camera drops to 13.1, and if the penguin later rises the camera stays where it is.
		if (cam.position.y > world.pingu.position.y - 6.9f)
			cam.position.y = world.pingu.position.y - 6.9f;

		cam.update();

		// Both renderers need the updated matrix, otherwise sprites and debug outlines would be
		// drawn a frame behind the camera or out of step with each other.
		batch.setProjectionMatrix(cam.combined);
		shape.setProjectionMatrix(cam.combined);

		batch.begin();
		shape.begin(ShapeRenderer.ShapeType.Line);
		shape.setColor(Color.BLACK);
		// Call order sets the layering: background at the bottom, the avalanche and its effects on
		// top.
		renderBackground();
		renderObjects();
		renderAvalanche();
		batch.end();
		shape.end();
	}

	private void renderBackground() {
		// Background tiles are opaque, so blending is switched off while they are drawn and
		// switched back on afterwards for the sprites that follow.
		batch.disableBlending();

		for (int i = 0; i < world.backgroundList.size(); i++) {
			// Each background position is treated as a tile centre: subtracting half the frustum
			// places the sprite's corner, so a tile at (7.5, 12.5) fills the first screen.
			Assets.snowBackground.setPosition(
					world.backgroundList.get(i).position.x - FRUSTUM_WIDTH / 2,
					world.backgroundList.get(i).position.y - FRUSTUM_HEIGHT / 2);
			Assets.snowBackground.draw(batch);
		}

		batch.enableBlending();
	}

	/**
	 * Draw order inside the object layer decides overlap: obstacles and patterns lie under the
	 * penguin, while eggs, power-ups, enemies and bullets are drawn over it.
	 */
	private void renderObjects() {

		batch.enableBlending();
		renderObstacles();
		renderPatterns();
		renderPenguin();
		renderPenguinAssets();
		renderCollectables();
		renderPowerUps();
		renderEnemies();
		renderBullets();
	}

	/**
	 * Picks one frame per visible enemy from its type and its own stateTime, centres the frame on
	 * the enemy position and draws it.
	 */
	private void renderEnemies() {
		if (!world.enemies.showEnemyList.isEmpty()) {
			AtlasSprite enemy = null;
			Enemy currentEnemy;

			for (int i = 0; i < world.enemies.showEnemyList.size(); i++) {
				currentEnemy = world.enemies.showEnemyList.get(i);
				switch (currentEnemy.type) {
				case BlueWalrus:
					enemy = Assets.blueWalrusAnimation.getKeyFrame(
							currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case BrownWalrus:
					enemy = Assets.brownWalrusAnimation.getKeyFrame(
							currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case WhiteSeal:
					enemy = Assets.whiteSealAnimation.getKeyFrame(
							currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case BrownSeal:

					// Brown seals show a fixed side frame while moving left (index 5) or right
					// (index 4), and only animate otherwise.
					if (currentEnemy.left)
						enemy = Assets.brownSeal[5];
					else if (currentEnemy.right)
						enemy = Assets.brownSeal[4];
					else
						enemy = Assets.brownSealAnimation.getKeyFrame(
								currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case Yak:
					// While goUp is set, yaks use the manoeuvre animation instead of the normal
					// walk cycle.
					if (currentEnemy.goUp)
						enemy = Assets.yakManoeuvreAnimation.getKeyFrame(
								currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					else
						enemy = Assets.yakAnimation.getKeyFrame(
								currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);

					break;

				case BlueWhale:
					enemy = Assets.blueWhaleAnimation.getKeyFrame(
							currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case PinkWhale:
					enemy = Assets.pinkWhaleAnimation.getKeyFrame(
							currentEnemy.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				default:
					break;
				}
				// Centres the sprite by subtracting half its size. Example: a 2×2 frame at (5, 30)
				// gets its corner at (4, 29).
				enemy.setPosition(currentEnemy.position.x - enemy.getWidth()
						/ 2, currentEnemy.position.y - enemy.getHeight() / 2);
				// The outline uses the enemy's bounds corner with its logical width and height,
				// which can differ from the sprite size.
				if (drawBounds) {
					shape.rect(currentEnemy.bounds.x, currentEnemy.bounds.y,
							currentEnemy.width, currentEnemy.height);
				}
				enemy.draw(batch);

			}
		}
	}

	/**
	 * Maps each obstacle type to a fixed, unanimated sprite; Left and Right variants choose
	 * between a mirrored and an unmirrored image.
	 */
	private void renderObstacles() {

		if (!world.obstacles.showObstacleList.isEmpty()) {
			AtlasSprite ice = null;
			Obstacle currentObstacle;

			for (int i = 0; i < world.obstacles.showObstacleList.size(); i++) {
				currentObstacle = world.obstacles.showObstacleList.get(i);
				switch (currentObstacle.type) {

				case IcePitLeft:
					ice = Assets.icePitSingleFlip;
					break;

				case IcePitRight:
					ice = Assets.icePitSingle;
					break;

				case IcePitMid:
					ice = Assets.icePitMid;
					break;

				case IcePitDoubleLeft:
					ice = Assets.icePitDoubleFlip;
					break;

				case IcePitDoubleRight:
					ice = Assets.icePitDouble;
					break;

				case LavaPitLeft:
					ice = Assets.lavaPitSingleFlip;
					break;

				case LavaPitRight:
					ice = Assets.lavaPitSingle;
					break;

				case LavaPitMid:
					ice = Assets.lavaPitMid;
					break;

				case LavaPitDoubleLeft:
					ice = Assets.lavaPitDoubleFlip;
					break;

				case LavaPitDoubleRight:
					ice = Assets.lavaPitDouble;
					break;

				case SnowManLeft:
					ice = Assets.snowMan;
					break;

				case SnowManRight:
					ice = Assets.snowManFlip;
					break;

				default:
					break;
				}

				// Same centring rule as the enemies: the sprite's middle sits on the obstacle
				// position.
				ice.setPosition(currentObstacle.position.x - ice.getWidth()
						/ 2, currentObstacle.position.y - ice.getHeight() / 2);
				if (drawBounds) {
					shape.rect(currentObstacle.bounds.x,
							currentObstacle.bounds.y, currentObstacle.width,
							currentObstacle.height);
				}
				ice.draw(batch);

			}
		}
	}

	/**
	 * Patterns hold Obstacle entries and use exactly the same type-to-sprite mapping as
	 * renderObstacles; only the source list differs.
	 */
	private void renderPatterns() {

		if (!world.patterns.showPatterns.isEmpty()) {
			AtlasSprite ice = null;
			Obstacle currentObstacle;
			for (int i = 0; i < world.patterns.showPatterns.size(); i++) {

				currentObstacle = world.patterns.showPatterns.get(i);

				switch (currentObstacle.type) {

				case IcePitLeft:
					ice = Assets.icePitSingleFlip;
					break;

				case IcePitRight:
					ice = Assets.icePitSingle;
					break;

				case IcePitMid:
					ice = Assets.icePitMid;
					break;

				case IcePitDoubleLeft:
					ice = Assets.icePitDoubleFlip;
					break;

				case IcePitDoubleRight:
					ice = Assets.icePitDouble;
					break;

				case LavaPitLeft:
					ice = Assets.lavaPitSingleFlip;
					break;

				case LavaPitRight:
					ice = Assets.lavaPitSingle;
					break;

				case LavaPitMid:
					ice = Assets.lavaPitMid;
					break;

				case LavaPitDoubleLeft:
					ice = Assets.lavaPitDoubleFlip;
					break;

				case LavaPitDoubleRight:
					ice = Assets.lavaPitDouble;
					break;

				case SnowManLeft:
					ice = Assets.snowMan;
					break;

				case SnowManRight:
					ice = Assets.snowManFlip;
					break;

				default:
					break;
				}

				ice.setPosition(currentObstacle.position.x - ice.getWidth()
						/ 2, currentObstacle.position.y - ice.getHeight() / 2);
				if (drawBounds) {
					shape.rect(currentObstacle.bounds.x,
							currentObstacle.bounds.y, currentObstacle.width,
							currentObstacle.height);
				}
				ice.draw(batch);

			}
		}
	}

	/**
	 * Each egg colour has its own looping animation, advanced by that egg's own stateTime.
	 */
	private void renderCollectables() {

		if (!world.eggs.showEggsList.isEmpty()) {
			AtlasSprite egg = null;
			Egg currentEgg;

			for (int i = 0; i < world.eggs.showEggsList.size(); i++) {
				currentEgg = world.eggs.showEggsList.get(i);
				switch (currentEgg.type) {

				case BlueEgg:
					egg = Assets.blueEggAnimation.getKeyFrame(
							currentEgg.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case BrownEgg:
					egg = Assets.brownEggAnimation.getKeyFrame(
							currentEgg.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case YellowEgg:
					egg = Assets.yellowEggAnimation.getKeyFrame(
							currentEgg.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;

				case PurpleEgg:
					egg = Assets.purpleEggAnimation.getKeyFrame(
							currentEgg.stateTime, GenericAnimation.ANIMATION_LOOPING);
					break;
				default:
					break;
				}

				// Eggs are centred on their position in the same way as the other objects.
				egg.setPosition(currentEgg.position.x - egg.getWidth() / 2,
						currentEgg.position.y - egg.getHeight() / 2);
				if (drawBounds) {
					shape.rect(currentEgg.bounds.x, currentEgg.bounds.y,
							currentEgg.width, currentEgg.height);
				}
				egg.draw(batch);

			}
		}

	}

	/**
	 * Only the first entry of showPowerUpsList is read, so at most one power-up is drawn per
	 * frame.
	 */
	private void renderPowerUps() {
		if (!world.powerUps.showPowerUpsList.isEmpty()) {
			// Magnet and ammo sprites are centred on the power-up position; any other type draws
			// nothing, but its bounds can still be outlined.
			PowerUps po = world.powerUps.showPowerUpsList.get(0);
			switch (po.type) {

			case MAGNET:
				Assets.magnet.setPosition(
						po.position.x - Assets.magnet.getWidth() / 2,
						po.position.y - Assets.magnet.getHeight() / 2);
				Assets.magnet.draw(batch);
				break;

			case AMMO:
				Assets.ammo.setPosition(
						po.position.x - Assets.ammo.getWidth() / 2,
						po.position.y - Assets.ammo.getHeight() / 2);
				Assets.ammo.draw(batch);
				break;

			default:
				break;

			}

			if (drawBounds) {
				shape.rect(po.bounds.x, po.bounds.y, po.width, po.height);
			}
		}
	}

	/**
	 * The running state shows turn frames, the start state the manoeuvre animation, and any other
	 * state the normal animation.
	 */
	private void renderPenguin() {

		// Set only in the start state, through renderBulletBelt; it stays null in every other
		// state, so no overlay is drawn then.
		AtlasSprite penguin = null;
		AtlasSprite bulletBelt = null;

		switch (world.pingu.state) {
		case Penguin.RUNNING_STATE:

			// these avatars use shifted turn frames in the penguin sheet
			if (world.avatar == PenguinAvatar.NORMAL_PENGUIN
					|| world.avatar == PenguinAvatar.SANTA_PENGUIN
					|| world.avatar.type.equals("Dragon")) {
				// Turning left or right shows a fixed frame from the penguin sheet; going straight
				// plays the looping animation.
				if (world.pingu.turnLeft)
					penguin = Assets.penguin[5];
				else if (world.pingu.turnRight)
					penguin = Assets.penguin[4];
				else
					penguin = Assets.penguinAnimation.getKeyFrame(
							world.pingu.stateTime, GenericAnimation.ANIMATION_LOOPING);
			} else {
				// The other avatars use turn frames one index lower: 4 for left and 3 for right.
				if (world.pingu.turnLeft)
					penguin = Assets.penguin[4];
				else if (world.pingu.turnRight)
					penguin = Assets.penguin[3];
				else
					penguin = Assets.penguinAnimation.getKeyFrame(
							world.pingu.stateTime, GenericAnimation.ANIMATION_LOOPING);
			}

			break;

		case Penguin.START_STATE:

			penguin = Assets.penguinManoeuvreAnimation.getKeyFrame(
					world.pingu.stateTime, GenericAnimation.ANIMATION_LOOPING);
			// The overlay is chosen from the frame that was just picked, so it has to be computed
			// after the manoeuvre frame is selected.
			bulletBelt = renderBulletBelt(penguin);

			break;

		default:
			penguin = Assets.penguinAnimation.getKeyFrame(world.pingu.stateTime,
					GenericAnimation.ANIMATION_LOOPING);
			break;
		}

		// Every frame is placed using the size of penguin[0], not the current frame's size, so
		// frames of different sizes share one anchor and do not jitter.
		penguin.setPosition(
				world.pingu.position.x - Assets.penguin[0].getWidth() / 2,
				world.pingu.position.y - Assets.penguin[0].getHeight() / 2);

		if (drawBounds) {
			shape.rect(world.pingu.bounds.x, world.pingu.bounds.y,
					world.pingu.width, world.pingu.height);
		}
		penguin.draw(batch);

		// Drawn after the penguin so the belt or gun appears on top of the body.
		if (bulletBelt != null)
			bulletBelt.draw(batch);
	}

	/**
	 * Draws the extras attached to the penguin outside the start state: a bullet belt or gun when
	 * there is ammo, the snow on the dragon, and the magnet glow.
	 */
	private void renderPenguinAssets() {
		// In the start state the belt or gun comes from renderBulletBelt instead, so it is skipped
		// here to avoid drawing it twice.
		if (world.pingu.state != Penguin.START_STATE) {

			// A type of "Normal" covers NORMAL_PENGUIN, SANTA_PENGUIN and any other avatar with
			// that type. The belt's x offset depends on the facing (−1.1 left, −0.7 right, −0.9
			// ahead) and its y offset on the avatar (−0.8 normal, −1.2 Santa, −0.9 otherwise).
			if (world.pingu.numOfBullets > 0
					&& world.avatar.type.equals("Normal")) {
				AtlasSprite bulletBelt;
				if (world.pingu.turnLeft) {
					bulletBelt = Assets.bulletBeltLeft;
					if (world.avatar == PenguinAvatar.NORMAL_PENGUIN)
						bulletBelt.setPosition(world.pingu.position.x - 1.1f,
								world.pingu.position.y - 0.8f);
					else if (world.avatar == PenguinAvatar.SANTA_PENGUIN)
						bulletBelt.setPosition(world.pingu.position.x - 1.1f,
								world.pingu.position.y - 1.2f);
					else
						bulletBelt.setPosition(world.pingu.position.x - 1.1f,
								world.pingu.position.y - 0.9f);
				} else if (world.pingu.turnRight) {
					bulletBelt = Assets.bulletBeltRight;
					if (world.avatar == PenguinAvatar.NORMAL_PENGUIN)
						bulletBelt.setPosition(world.pingu.position.x - 0.7f,
								world.pingu.position.y - 0.8f);
					else if (world.avatar == PenguinAvatar.SANTA_PENGUIN)
						bulletBelt.setPosition(world.pingu.position.x - 0.7f,
								world.pingu.position.y - 1.2f);
					else
						bulletBelt.setPosition(world.pingu.position.x - 0.7f,
								world.pingu.position.y - 0.9f);
				} else {

					bulletBelt = Assets.bulletBelt;
					if (world.avatar == PenguinAvatar.NORMAL_PENGUIN)
						bulletBelt.setPosition(world.pingu.position.x - 0.9f,
								world.pingu.position.y - 0.8f);
					else if (world.avatar == PenguinAvatar.SANTA_PENGUIN)
						bulletBelt.setPosition(world.pingu.position.x - 0.9f,
								world.pingu.position.y - 1.2f);
					else
						bulletBelt.setPosition(world.pingu.position.x - 0.9f,
								world.pingu.position.y - 0.9f);
				}

				bulletBelt.draw(batch);

			} else if (world.pingu.numOfBullets > 0
					&& world.avatar.type.equals("Snowmobile")) {

				// The snowmobile gun always sits 1.9 below the penguin; its x offset is −1 facing
				// left, 0 facing right and −0.5 facing ahead.
				AtlasSprite bulletGun;
				if (world.pingu.turnLeft) {
					bulletGun = Assets.bulletGunLeft;
					bulletGun.setPosition(world.pingu.position.x - 1,
							world.pingu.position.y - 1.9f);
				} else if (world.pingu.turnRight) {
					bulletGun = Assets.bulletGunRight;
					bulletGun.setPosition(world.pingu.position.x,
							world.pingu.position.y - 1.9f);
				} else {
					bulletGun = Assets.bulletGun;
					bulletGun.setPosition(world.pingu.position.x - 0.5f,
							world.pingu.position.y - 1.9f);

				}

				bulletGun.draw(batch);

			}
			// Drawn whenever the avatar is a dragon, whether or not it has bullets, at a fixed
			// offset of 2.8 above the penguin.
			if (world.avatar.type.equals("Dragon")) {
				AtlasSprite dragonSnow = Assets.snowOnDragonAnimation
						.getKeyFrame(world.pingu.stateTime, GenericAnimation.ANIMATION_LOOPING);

				dragonSnow.setPosition(world.pingu.position.x - 1.5f,
						world.pingu.position.y + 2.8f);
				dragonSnow.draw(batch);
			}
			
			// The magnet glow is centred on the penguin and follows the penguin's stateTime.
			if (world.pingu.hasMagnet) {
				AtlasSprite magnetEffect = Assets.magnetEffectAnimation.getKeyFrame(world.pingu.stateTime, GenericAnimation.ANIMATION_LOOPING);
				magnetEffect.setPosition(world.pingu.position.x - magnetEffect.getWidth()/2, world.pingu.position.y - magnetEffect.getHeight()/2);
				magnetEffect.draw(batch);
			}
		}
	}

	/**
	 * Draws each live bullet in the style of the current avatar type, then plays and retires the
	 * hit effects. The hit effects are stored in two parallel lists, enemyHitEffect and
	 * enemyhitTime, that must stay the same length and in the same order.
	 */
	private void renderBullets() {
		AtlasSprite bullet = null;

		for (int i = 0; i < world.bullets.showBulletList.size(); i++) {
			Bullet b = world.bullets.showBulletList.get(i);
			if (world.avatar.type.equals("Normal")) {
				bullet = Assets.bullet;
				// The Santa bullet is lowered by 0.6 from its centred position; other Normal-type
				// avatars use the plain centre.
				if (world.avatar == PenguinAvatar.SANTA_PENGUIN)
					bullet.setPosition(b.position.x - b.width / 2,
							b.position.y - b.height / 2 - 0.6f);
				else
					bullet.setPosition(b.position.x - b.width / 2,
							b.position.y - b.height / 2);
			} else if (world.avatar.type.equals("Snowmobile")) {
				// Snowmobile shots animate on each bullet's own stateTime and are shifted 0.2
				// right and 1 down from centre.
				bullet = Assets.gunBulletAnimation.getKeyFrame(b.stateTime,
						GenericAnimation.ANIMATION_LOOPING);
				bullet.setPosition(b.position.x - b.width / 2 + 0.2f,
						b.position.y - b.height / 2 - 1f);
			} else if (world.avatar.type.equals("Dragon")) {

				// One flame is drawn at the dragon's mouth for each live bullet, all at the same
				// spot relative to the penguin.
				AtlasSprite dragonFlame = Assets.dragonFlameAnimation
						.getKeyFrame(b.stateTime, GenericAnimation.ANIMATION_LOOPING);
				dragonFlame.setPosition(world.pingu.position.x - 0.6f,
						world.pingu.position.y - 3.9f);
				dragonFlame.draw(batch);

				bullet = Assets.fireball;
				// rotate adds 30 degrees to the shared fireball sprite's current rotation, so the
				// angle grows with every bullet drawn and every frame.
				bullet.rotate(30);
				bullet.setPosition(b.position.x - b.width / 2,
						b.position.y - b.height / 2 - 2.7f);
			}

			bullet.draw(batch);
			if (drawBounds) {
				shape.rect(b.bounds.x, b.bounds.y, b.width, b.height);
			}
		}

		// Hit effects are non-looping, so once their time passes the animation length getKeyFrame
		// keeps returning the last frame; that frame is the signal to retire the effect.
		for (int i = 0; i < world.bullets.enemyHitEffect.size(); i++) {

			if (world.avatar.type.equals("Normal")) {
				bullet = Assets.enemyHitEffectAnimation.getKeyFrame(
						world.bullets.enemyhitTime.get(i), GenericAnimation.ANIMATION_NONLOOPING);

				bullet.setPosition(
						world.bullets.enemyHitEffect.get(i).x
								- bullet.getWidth() / 2,
						world.bullets.enemyHitEffect.get(i).y
								- bullet.getHeight() / 2);
			} else {
				bullet = Assets.enemyBlastAnimation.getKeyFrame(
						world.bullets.enemyhitTime.get(i), GenericAnimation.ANIMATION_NONLOOPING);
				bullet.setPosition(
						world.bullets.enemyHitEffect.get(i).x
								- bullet.getWidth() / 2,
						world.bullets.enemyHitEffect.get(i).y
								- bullet.getHeight() / 2);
			}

			bullet.draw(batch);
			// The timer list stores values, so the entry is taken out, increased by the frame
			// delta and put back at the same index to keep it aligned with enemyHitEffect.
			float time = world.bullets.enemyhitTime.remove(i);
			time += Gdx.graphics.getDeltaTime();
			world.bullets.enemyhitTime.add(i, time);

			// the effect is finished once its last frame is reached
			if (bullet.equals(Assets.enemyHitEffect[5])
					&& world.avatar.type.equals("Normal")) {
				// Both parallel lists drop index i, and i-- makes the loop revisit this index,
				// which now holds the next effect. The Normal effect ends at enemyHitEffect[5];
				// the snowmobile and dragon blast ends at enemyBlast[3].
				world.bullets.enemyHitEffect.remove(i);
				world.bullets.enemyhitTime.remove(i--);
			} else if (bullet.equals(Assets.enemyBlast[3])
					&& (world.avatar.type.equals("Snowmobile") || world.avatar.type
							.equals("Dragon"))) {
				world.bullets.enemyHitEffect.remove(i);
				world.bullets.enemyhitTime.remove(i--);
			}
		}
	}

	/**
	 * Draws the avalanche wall and the short effects drawn over everything else: the egg pickup
	 * particles, enemies hit by the avalanche, and the snow burst.
	 */
	private void renderAvalanche() {

		// The first two avalanche sprites are only positioned here, at the avalanche's bottom-left
		// corner, and are not drawn in this method.
		for (int i = 0; i < 2; i++) {
			Assets.avalanche[i].setPosition(
					world.avalanche.position.x - world.avalanche.width / 2,
					world.avalanche.position.y - world.avalanche.height / 2);
		}

		// The animated front is drawn at whatever position its current frame's sprite already
		// holds, since no position is set on it here.
		AtlasSprite avalancheFront = Assets.avalancheAnimation.getKeyFrame(
				world.avalancheTime, GenericAnimation.ANIMATION_LOOPING);
		avalancheFront.draw(batch);

		if (drawBounds) {
			shape.rect(world.avalanche.bounds.x, world.avalanche.bounds.y,
					world.avalanche.bounds.width, world.avalanche.bounds.height);
		}

		// Three body layers are stacked upward from the avalanche's top edge at steps of 9.312: i
		// = 2 starts at that edge, i = 3 is 9.312 above it and i = 4 is 18.624 above it.
		for (int i = 2; i < 5; i++) {

			Assets.avalanche[i].setPosition(
					world.avalanche.position.x - world.avalanche.width / 2,
					world.avalanche.position.y + world.avalanche.height / 2
							+ (9.312f * (i - 2)));

			Assets.avalanche[i].draw(batch);
		}

		for (int i = 0; i < world.eggs.takenEggsList.size(); i++) {

			Egg currentEgg = world.eggs.takenEggsList.get(i);
			// Each taken egg shows its particle effect for 0.5 seconds of accumulated frame time
			// and is then removed.
			if (currentEgg.effect && currentEgg.eggParticleTime < 0.5) {
				currentEgg.eggFx.draw(batch, Gdx.graphics.getDeltaTime());
				currentEgg.eggParticleTime += Gdx.graphics.getDeltaTime();

			} else {
				currentEgg.effect = false;
				// The egg is removed by reference and i-- makes the loop revisit the index now
				// holding the next egg, so no entry is skipped.
				world.eggs.takenEggsList.remove(currentEgg);
				i--;
			}

		}
		for (int i = 0; i < world.enemies.collideWithAvalancheList.size(); i++) {

			Enemy enemy = world.enemies.collideWithAvalancheList.get(i);

			// Each enemy hit by the avalanche plays the hit animation for 0.5 seconds, placed at
			// the enemy's x and on the avalanche's bounds y.
			if (enemy.collideWithAvalanche && enemy.effectTime < 0.5f) {

				AtlasSprite enemyHitEffect = Assets.avalancheHitEffectAnimation
						.getKeyFrame(enemy.effectTime, GenericAnimation.ANIMATION_NONLOOPING);

				enemyHitEffect.setPosition(
						enemy.position.x - enemyHitEffect.getWidth() / 2,
						world.avalanche.bounds.y
								- enemyHitEffect.getHeight() / 2);

				enemyHitEffect.draw(batch);

				enemy.effectTime += Gdx.graphics.getDeltaTime();

			} else {
				enemy.collideWithAvalanche = false;
				enemy.effectTime = 0.0f;
				// The flag and timer are reset before the enemy leaves the list, so a later
				// collision starts its effect again from zero; i-- keeps the loop from skipping
				// the next entry.
				world.enemies.collideWithAvalancheList.remove(enemy);
				i--;
			}

		}
		// The snow burst runs while snowCollider is set and snowEffectTime is under 0.5. After
		// that the flag is cleared, but snowEffectTime is not reset here.
		if (world.obstacles.snowCollider
				&& world.obstacles.snowEffectTime < 0.5) {

			world.obstacles.snowFx.draw(batch, Gdx.graphics.getDeltaTime());

			world.obstacles.snowEffectTime += Gdx.graphics.getDeltaTime();

		} else {
			world.obstacles.snowCollider = false;
		}
	}

	/**
	 * This returns the belt or gun to overlay on the current frame in the start state, or null
	 * when no overlay applies. An overlay is returned only when there are bullets and the frame is
	 * a turn frame.
	 */
	private AtlasSprite renderBulletBelt(AtlasSprite penguin) {

		// Checks the frame against the penguin sheet's turn frames by identity with those sprites,
		// so a manoeuvre frame that is not one of them gets no overlay.
		AtlasSprite bulletBelt = null;
		if (world.pingu.numOfBullets > 0
				&& world.avatar.type.equals("Snowmobile")) {
			if (penguin.equals(Assets.penguin[4])
					&& world.pingu.numOfBullets > 0) {
				bulletBelt = Assets.bulletGunLeft;
				bulletBelt.setPosition(world.pingu.position.x - 1,
						world.pingu.position.y - 1.9f);

			} else if (penguin.equals(Assets.penguin[3])
					&& world.pingu.numOfBullets > 0) {
				bulletBelt = Assets.bulletGunRight;
				bulletBelt.setPosition(world.pingu.position.x,
						world.pingu.position.y - 1.9f);

			}
		} else if (world.pingu.numOfBullets > 0
				&& world.avatar.type.equals("Normal")) {
			// Other Normal-type avatars default to turn frames one index lower with a y offset of
			// −0.9. Normal and Santa use offset 0, so left is penguin[5] and right is penguin[4],
			// with y offsets of −0.8 and −1.0.
			int frameOffset = 1;
			float y = world.pingu.position.y - 0.9f;

			if (world.avatar == PenguinAvatar.NORMAL_PENGUIN) {
				frameOffset = 0;
				y = world.pingu.position.y - 0.8f;
			} else if (world.avatar == PenguinAvatar.SANTA_PENGUIN) {
				frameOffset = 0;
				y = world.pingu.position.y - 1.0f;
			}

			if (penguin.equals(Assets.penguin[5 - frameOffset])
					&& world.pingu.numOfBullets > 0) {
				bulletBelt = Assets.bulletBeltLeft;
				bulletBelt.setPosition(world.pingu.position.x - 1.1f, y);

			} else if (penguin.equals(Assets.penguin[4 - frameOffset])
					&& world.pingu.numOfBullets > 0) {
				bulletBelt = Assets.bulletBeltRight;
				bulletBelt.setPosition(world.pingu.position.x - 0.7f, y);

			}
		}
		// Null when the avatar has no ammo, its type is neither Snowmobile nor Normal, or the
		// frame is not a turn frame.
		return bulletBelt;
	}

}
