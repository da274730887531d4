/*
 * Drives the player's penguin through a state machine (start, running, hit, death) that sets its
 * forward speed, plus lane changes between the x positions 3.5, 7.5 and 11.5, driven by swipe
 * codes. updatePenguin is the per-frame entry: it advances any lane change, runs the current
 * state's handler, moves position by velocity, rebuilds bounds and raises the target speed with
 * distance. The penguin runs toward negative y, so forward speed is stored as a positive
 * pinguVelocityY and applied as a negative velocity.y. Lane changes share GameScreen.swipe, which
 * is cleared when a change finishes.
 */
package com.obtefen.penguinrush.objects;

import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.Sounds;

public class Penguin extends DynamicGameObject {
	
	public static final int START_STATE = 1;
	public static final int RUNNING_STATE = 2;
	public static final int HIT_STATE = 3;
	public static final int DEATH_STATE = 4;
	
	public static final int LEFT = 1;
	public static final int MID = 2;
	public static final int RIGHT = 3;
	
	/**
	 * Hitbox size set in the constructor from the penguin texture, trimmed per avatar family.
	 */
	public float width;
	public float height;
	
	public int state;
	public float stateTime;
	/**
	 * Seconds spent in the start state. After 2 seconds the penguin switches to running.
	 */
	public float startTime;
	
	public int area;
	public boolean restrictSwipe;
		
	public final float pinguVelocityX = 15f;
	public float pinguVelocityY;
	
	public int pinguLife;
	public int numOfBullets;
	public boolean shoot;
	
	public boolean turnLeft;
	public boolean turnRight;
	
	public boolean hasMagnet;
	
	/**
	 * Wall-clock milliseconds of the last hit, read by updateHitState to time the recoil.
	 */
	public long hitTime;
	
	public Sounds startSound; 
			
	private PenguinAvatar avatar;

	public static enum PenguinAvatar{
		
		/**
		 * Fields in order: family type, display name, price, extra lives, egg multiplier, and the
		 * speed bonus used by increaseSpeed and the speed check in updatePenguin.
		 */
		NORMAL_PENGUIN("Normal", "Normal Penguin", 0, 0, 1, 0),
		
		SANTA_PENGUIN("Normal", "Santa Penguin", 250, 0, 1, 0),
		
		RED_SNOWMOBILE_PENGUIN("Snowmobile", "Snow Mobile Red", 500, 0, 1, 10),
		GREEN_SNOWMOBILE_PENGUIN("Snowmobile", "Snow Mobile Green", 1000, 0, 1, 20),
		BLUE_SNOWMOBILE_PENGUIN("Snowmobile", "Snow Mobile Blue", 1500, 0, 2, 10),
		GOLDEN_SNOWMOBILE_PENGUIN("Snowmobile", "Snow Mobile Golden", 2000, 1, 1, 20),
		
		RED_DRAGON_PENGUIN("Dragon", "Red Dragon", 2500, 0, 2, 20),
		GREEN_DRAGON_PENGUIN("Dragon", "Green Dragon", 3000, 1, 1, 20),
		BLUE_DRAGON_PENGUIN("Dragon", "Blue Dragon", 3500, 0, 2, 30),
		GOLDEN_DRAGON_PENGUIN("Dragon", "Golden Dragon", 4000, 1, 1, 30),
		
		RED_CAPE_PENGUIN("Normal", "Super Penguin Red", 5000, 2, 1, 40),
		GOLDEN_CAPE_PENGUIN("Normal", "Super Penguin Golden", 8000, 2, 2, 40);
		
		public String type;
		public String name;
		
		public int price;
		public int extraLife;
		public int eggMultiple;
		public int speedIncrement;
		
		PenguinAvatar(String type, String name, int price, int extraLife, int eggMultiple, int speedIncrement) {
			
			this.type = type;
			this.name = name;
			
			this.price = price;
			this.extraLife = extraLife;
			this.eggMultiple = eggMultiple;
			this.speedIncrement = speedIncrement;
		}
		
	}

	public Penguin(float x, float y, PenguinAvatar avatar) {
		
		super(x, y, 4.47f, 3.84f);
		
		area = MID;
			
		this.avatar = avatar;
		this.state = START_STATE;		
		stateTime = 0;
		
		// Starting lives are 3 plus the avatar's extra lives, e.g. 5 for the cape avatars.
		pinguLife = 3 + avatar.extraLife;
		numOfBullets = 10;
		
		startSound = new Sounds(Assets.penguinIntroSound, 2, 1);
		
		// Every avatar falls into one branch. The cape avatars have type Normal, yet they reach
		// the last branch because the first one checks identity, not type.
		if(avatar == PenguinAvatar.NORMAL_PENGUIN || avatar == PenguinAvatar.SANTA_PENGUIN) {
			
			width = (Assets.penguin[0].getRegionWidth() / 32f - 2f);
			height = (Assets.penguin[0].getRegionHeight() / 32f - 1.5f);
			
		} else if(avatar.type.equals("Dragon")) {
			
			width = (Assets.penguin[0].getRegionWidth() / 32f - 2f);
			height = (Assets.penguin[0].getRegionHeight() / 32f - 2.5f);
			
		} else if(avatar.type.equals("Snowmobile")) {
			
			width = (Assets.penguin[0].getRegionWidth() / 32f - 4f);
			height = (Assets.penguin[0].getRegionHeight() / 32f - 2.8f);
			
		} else if(avatar == PenguinAvatar.GOLDEN_CAPE_PENGUIN || avatar == PenguinAvatar.RED_CAPE_PENGUIN) {
			
			width = (Assets.penguin[0].getRegionWidth() / 32f - 2.5f);
			height = (Assets.penguin[0].getRegionHeight() / 32f - 1.7f);
		}
	}
	
	public void updatePenguin(float deltaTime, int swipe) {
		
		// 0 means no swipe
		if(swipe != 0) {
			// Lane movement runs before the state handler, so its x velocity is applied in this
			// same frame's position update.
			changeLane(swipe, deltaTime);
		}
			
		switch (state) {
		case START_STATE:
			updateStartState(deltaTime);
			break;
		case RUNNING_STATE:
			updateRunningState();
			break;
		case HIT_STATE:
			updateHitState();
			break;
		case DEATH_STATE:
			updateDeathState();
			break;
		default:
			break;
		}
		// velocity.y is negative, so this moves the penguin to lower y each frame.
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.set(position.x - width / 2, position.y - height / 2, width, height);
		stateTime += deltaTime;
		
		if(velocity.y > -(30 + avatar.speedIncrement))
			increaseSpeed();
		
		// Clamping holds x on the outer lane centres, so changeLane's position tests see exactly
		// 3.5 or 11.5 and finish the move.
		if(position.x > 11.5f) {
			
			position.x = 11.5f;
		}
		
		if(position.x < 3.5f) {
			
			position.x = 3.5f;
		}
	}
	
	private void updateStartState(float deltaTime) {
		
		// Speeds up by 20 units/s each second until it reaches the target, then holds it there.
		if(velocity.y > -pinguVelocityY)
			velocity.add(accel.x * deltaTime, -20 * deltaTime);
		else velocity.y = -pinguVelocityY;
		
		if(startTime > 2) {
			state = RUNNING_STATE;
			stateTime = 0;
			startTime = 0;
		}
		startTime += deltaTime;
			
		// Lives still at their starting value mean no hit has happened yet, so the intro sound is
		// only requested during the first start.
		if(pinguLife == 3 + avatar.extraLife) {
			if (SettingsScreen.sfx) startSound.play();
		}
	}
	
	private void updateRunningState() {
		
		velocity.y = -pinguVelocityY;
	}
	
	private void updateHitState() {
		
		// Recoil: for 150 ms after a hit the penguin slows to 10 units/s, then stands still until
		// 190 ms, then restarts or dies depending on the lives left.
		if(System.currentTimeMillis() - hitTime < 150) {
			velocity.y = -10;
		} else if(System.currentTimeMillis() - hitTime < 190) {
			velocity.y = 0;
		} else {

			startTime = 0;
			
			if(pinguLife <= 0)
				state = DEATH_STATE;
			else state = START_STATE;
		}
		// A hit removes the magnet power-up.
		if(hasMagnet) hasMagnet = false;
	}
	
	private void updateDeathState() {
	}
	
	/**
	 * Called each frame while a swipe is pending. It keeps the x velocity until the penguin
	 * reaches or passes the target lane centre, then snaps to it, stops and clears
	 * GameScreen.swipe so the move ends. At 15 units/s and 60 frames per second the penguin moves
	 * 0.25 per frame, so a 4-unit lane change takes about 16 frames.
	 */
	private void changeLane(int swipe, float deltaTime) {
		
		// 1 is a left swipe
		if(swipe == 1) {
			
			if(area == MID) {
				
				if(position.x > 3.5f) {
					
					velocity.x = -pinguVelocityX;
					turnLeft = true;
					
				} else {
					
					position.x = 3.5f;
					
					area = LEFT;
					velocity.x = 0;
					turnLeft = false;
					stateTime = 0;
					
					restrictSwipe = false;
					GameScreen.swipe = 0;
					
					Assets.playSound(Assets.penguinTurnSound);
				}
			} else if(area == RIGHT) {
				
				// Coming from the right lane, reaching or passing 7.5 ends the move in the middle
				// lane, and the snap undoes any overshoot.
				if(position.x > 7.5f) {
					
					velocity.x = -pinguVelocityX;
					turnLeft = true;
					
				} else {
					
					position.x = 7.5f;
					
					area = MID;
					velocity.x = 0;
					turnLeft = false;
					stateTime = 0;
					
					restrictSwipe = false;
					GameScreen.swipe = 0;
					
					Assets.playSound(Assets.penguinTurnSound);
				}
			}
			
			else if(area == LEFT) {
				
				// Swiping left in the left lane causes no movement. It only clears the pending
				// swipe and plays the turn sound.
				restrictSwipe = false;
				GameScreen.swipe = 0;
				
				Assets.playSound(Assets.penguinTurnSound);
			}
		}
		
		// 2 is a right swipe
		if(swipe == 2) {
			
			if(area == MID) {
				
				if(position.x < 11.5f) {
					
					velocity.x = pinguVelocityX;
					turnRight = true;
					
				} else {
					
					position.x = 11.5f;
					
					area = RIGHT;
					velocity.x = 0;
					turnRight = false;
					stateTime = 0;
					
					restrictSwipe = false;
					GameScreen.swipe = 0;
					
					Assets.playSound(Assets.penguinTurnSound);
				}
			} else if (area == LEFT) {
				
				if(position.x < 7.5f) {
					
					velocity.x = pinguVelocityX;
					turnRight = true;
					
				} else {
					
					position.x = 7.5f;
					
					area = MID;
					velocity.x = 0;
					turnRight = false;
					stateTime = 0;
					
					restrictSwipe = false;
					GameScreen.swipe = 0;
					
					Assets.playSound(Assets.penguinTurnSound);
				}
			}
			
			else if(area == RIGHT) {
				
				restrictSwipe = false;
				GameScreen.swipe = 0;
				
				Assets.playSound(Assets.penguinTurnSound);
			}
		}
	}
	
	/**
	 * Target forward speed rises with distance: 20 until y drops below -200, then 23, 26 and 30.
	 * Beyond -800 it becomes 30 plus 30% of speedIncrement in integer maths, e.g. 20 gives 30 + 6
	 * = 36.
	 */
	private void increaseSpeed() {
		
		if(position.y < -800) {
			
			pinguVelocityY = 30 + avatar.speedIncrement * 30 / 100;
			
		}  else if(position.y < -600) {
			
			pinguVelocityY = 30;
			
		} else if(position.y < -400) {
			
			pinguVelocityY = 26;
			
		} else if(position.y < -200) {

			pinguVelocityY = 23;
			
		} else pinguVelocityY = 20;
	}

}
