/*
 * Models one lane hazard, an ice or lava pit or a snowman, whose hitbox is sized once from its
 * texture and then placed relative to the penguin. The constructor fixes width and height per
 * type. initObstacles or setPosition then resets the per-spawn flags, sets the position and
 * recomputes bounds, so one of them must run before the obstacle is used for collision. Left-side
 * pits shift their bounds one unit left and right-side pits one unit right, while the other types
 * stay centred.
 */
package com.obtefen.penguinrush.objects;

import com.obtefen.penguinrush.initialization.Assets;

public class Obstacle extends GameObject {

	/**
	 * Hitbox size in world units, kept here because the bounds rebuilt below read it.
	 */
	public float width;
	public float height;
	
	/**
	 * Per-spawn flags, reset to warn true and the other two false each time the obstacle is
	 * placed.
	 */
	public boolean warn;
	public boolean hitWithPenguin;
	public boolean isWarnSoundPlay;
	
	public ObstacleType type;
	
	Penguin pingu;
	
	public static enum ObstacleType {
		IcePitLeft, IcePitRight, IcePitMid, IcePitDoubleLeft, IcePitDoubleRight, LavaPitLeft, LavaPitRight, LavaPitMid, 
		LavaPitDoubleLeft, LavaPitDoubleRight, SnowManLeft,	SnowManRight 
	}
	
	/**
	 * The position given here is replaced when the obstacle is placed, and the 1x1 size is
	 * replaced by the type-specific size below.
	 */
	public Obstacle(float x, float y, ObstacleType type) {
		
		super(x, y, 1, 1);
		
		this.type = type;
		
		switch (this.type) {
		

		case IcePitLeft:
		case IcePitRight:
			// Region pixels divided by 32 give world units, and subtracting 1.5 shrinks the
			// hitbox, e.g. a 96-pixel region gives 3 - 1.5 = 1.5 units.
			setSize(Assets.icePitSingle.getRegionWidth() / 32f - 1.5f,
					Assets.icePitSingle.getRegionHeight() / 32f - 1.5f);
			break;
			
		case IcePitMid:
			setSize(Assets.icePitMid.getRegionWidth() / 32f - 1.5f,
					Assets.icePitMid.getRegionHeight() / 32f - 1.5f);
			break;
			
		case IcePitDoubleLeft:
		case IcePitDoubleRight:
			setSize(Assets.icePitDouble.getRegionWidth() / 32f - 1.5f,
					Assets.icePitDouble.getRegionHeight() / 32f - 1.5f);
			break;
					
		case LavaPitLeft:
		case LavaPitRight:
			setSize(Assets.lavaPitSingle.getRegionWidth() / 32f - 1.5f,
					Assets.lavaPitSingle.getRegionHeight() / 32f - 1.5f);
			break;
			
		case LavaPitMid:
			setSize(Assets.lavaPitMid.getRegionWidth() / 32f - 1.5f,
					Assets.lavaPitMid.getRegionHeight() / 32f - 1.5f);
			break;
			
		case LavaPitDoubleLeft:
		case LavaPitDoubleRight:
			setSize(Assets.lavaPitDouble.getRegionWidth() / 32f - 1.5f,
					Assets.lavaPitDouble.getRegionHeight() / 32f - 1.5f);
			break;
			
		case SnowManLeft:
		case SnowManRight:
			// Snowmen use a smaller trim, 1 across and 0.5 in height, so their hitbox stays closer
			// to the sprite.
			setSize(Assets.snowMan.getRegionWidth() / 32f - 1f,
					Assets.snowMan.getRegionHeight() / 32f - .5f);
			
			
		default:
			break;
		}
	}
	
	/**
	 * Keeps the local width and height in step with the size given to changeSize, since bounds are
	 * later rebuilt from these fields.
	 */
	private void setSize(float width, float height) {
		
		changeSize(width, height);
		
		this.width = width;
		this.height = height;
		
	}
	
	public void initObstacles(Penguin pingu) {
		
		this.pingu = pingu;
		
		hitWithPenguin = false;
		warn = true;
		isWarnSoundPlay = false;
		
		switch (this.type) {
		
		case IcePitLeft:
		case LavaPitLeft:
			// The penguin's y falls as it runs, so y - 60 spawns the pit 60 units ahead of it. The
			// x values lie within 0.1 of the penguin's lane centres 3.5, 7.5 and 11.5.
			position.set(3.4f, pingu.position.y - 60);
			break;
			
		case IcePitRight:
		case LavaPitRight:
			position.set(11.6f, pingu.position.y - 60);
			break;
			
		case IcePitMid:
		case LavaPitMid:
			position.set(7.5f, pingu.position.y - 60);
			break;
			
		case IcePitDoubleLeft:
			position.set(4.4f, pingu.position.y - 60);
			break;
			
		case IcePitDoubleRight:
			position.set(10.5f, pingu.position.y - 60);
			break;
		
		case LavaPitDoubleLeft:
			position.set(5.4f, pingu.position.y - 60);
			break;
			
		case LavaPitDoubleRight:
			position.set(9.5f, pingu.position.y - 60);
			break;
			
		case SnowManLeft:
			
			// About half the time a SnowManLeft lands in the middle lane instead of the left one.
			if(Math.random() > 0.5) {
				position.set(7.5f, pingu.position.y - 40);
			} else {
				position.set(3.5f, pingu.position.y - 40);
			}
			break;
			
		case SnowManRight:
			position.set(11.5f, pingu.position.y - 40);
			break;
		
		default:
			break;
		}
		
		// Example: width 1.5 at x 3.4 gives a left edge of 3.4 - 0.75 - 1 = 1.65.
		if(type.equals(ObstacleType.IcePitLeft) || type.equals(ObstacleType.LavaPitLeft) || type.equals(ObstacleType.LavaPitDoubleLeft)
				|| type.equals(ObstacleType.IcePitDoubleLeft))
			bounds.set(position.x - width / 2 - 1, position.y - height / 2, width, height);
		
		else if(type.equals(ObstacleType.IcePitRight) || type.equals(ObstacleType.LavaPitRight) || type.equals(ObstacleType.LavaPitDoubleRight)
				|| type.equals(ObstacleType.IcePitDoubleRight))
			bounds.set(position.x - width / 2 + 1, position.y - height / 2, width, height);
		
		else bounds.set(position.x - width / 2, position.y - height / 2, width, height);

	}
	
	/**
	 * Repeats the flag reset and bounds rule of initObstacles for an explicit position, so a
	 * change to either rule must be made in both places. It returns this for chaining.
	 */
	public Obstacle setPosition(float x, float y) {

		hitWithPenguin = false;
		warn = true;
		isWarnSoundPlay = false;
		
		position.x = x;
		position.y = y;
		
		if(type.equals(ObstacleType.IcePitLeft) || type.equals(ObstacleType.LavaPitLeft) || type.equals(ObstacleType.LavaPitDoubleLeft)
				|| type.equals(ObstacleType.IcePitDoubleLeft))
			bounds.set(position.x - width / 2 - 1, position.y - height / 2, width, height);
		
		else if(type.equals(ObstacleType.IcePitRight) || type.equals(ObstacleType.LavaPitRight) || type.equals(ObstacleType.LavaPitDoubleRight)
				|| type.equals(ObstacleType.IcePitDoubleRight)) 
			bounds.set(position.x - width / 2 + 1, position.y - height / 2, width, height);
		
		else bounds.set(position.x - width / 2, position.y - height / 2, width, height);

		return this;
	}
}
