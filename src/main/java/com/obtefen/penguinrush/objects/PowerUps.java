/*
 * Represents a magnet or ammo pickup whose hitbox is sized from its texture in the constructor,
 * and which setPosition places in the middle lane 30 units ahead of the penguin.
 */
package com.obtefen.penguinrush.objects;

import com.obtefen.penguinrush.initialization.Assets;

public class PowerUps extends GameObject {

	public PowerUpsType type;
	
	public float width;
	public float height;
	
	public static enum PowerUpsType{
		MAGNET, AMMO
	}
	
	public PowerUps(float x, float y, PowerUpsType type) {
		
		super(x, y, 1, 1);
		
		this.type = type;
		
		switch (this.type) {
		
		case MAGNET:
			
			// Pixels over 32 give world units, less 1.5 to shrink the hitbox.
			width = Assets.magnet.getRegionWidth() / 32f - 1.5f;
			height = Assets.magnet.getRegionHeight() / 32f - 1.5f;
			
			changeSize(width, height);
			
			break;
		case AMMO:
			
			width = Assets.ammo.getRegionWidth() / 32f - 1.5f ;
			height = Assets.ammo.getRegionHeight() / 32f - 1.5f;
			
			changeSize(width, height);
			
			break;
		default:
			break;
		}
	}
	
	public PowerUps setPosition(Penguin pingu) {
		
		position.set(7.5f, pingu.position.y - 30);	
		bounds.set(position.x - width / 2, position.y - height / 2, width, height);
				
		return this;
	}
}
