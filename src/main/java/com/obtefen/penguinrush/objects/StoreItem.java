/*
 * Holds one shop entry for an avatar and builds a readable ability text from the avatar's bonuses.
 */
package com.obtefen.penguinrush.objects;

public class StoreItem {

	public Penguin.PenguinAvatar avatar;
	
	public String name;
	public int price;
	public boolean purchased;
	public StringBuffer ability;
	
	public StoreItem(Penguin.PenguinAvatar avatar, String name, int price, boolean purchased) {
		
		this.avatar = avatar;
		
		this.name = name;
		this.price = price;
		this.purchased = purchased;
		
		this.ability = new StringBuffer();	
				
		// Each non-default bonus adds a piece, e.g. GOLDEN_SNOWMOBILE_PENGUIN gives "1 life + 20%
		// Speed". Avatars with no bonus get an empty text.
		if(avatar.extraLife == 0 && avatar.eggMultiple == 1 && avatar.speedIncrement == 0) {
			ability.append("");
		} else {

			if(avatar.extraLife != 0) ability.append(avatar.extraLife + " life + ");
			if(avatar.eggMultiple != 1) ability.append(avatar.eggMultiple + "X Eggs + ");
			if(avatar.speedIncrement != 0) ability.append(avatar.speedIncrement + "% Speed");		
		}
	}
}
