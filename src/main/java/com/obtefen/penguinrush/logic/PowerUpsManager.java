package com.obtefen.penguinrush.logic;

import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.objects.PowerUps;
import com.obtefen.penguinrush.utils.OverlapTester;

import java.util.ArrayList;

/**
 * Puts one magnet or ammo pick-up at a time ahead of the penguin and hands it over when taken.
 */
public class PowerUpsManager {
	public static final int AMMO_BULLETS = 10;

	/**
	 * When the last magnet was taken, in ms; EggsManager pulls eggs for 5000 ms from then.
	 */
	public static long magnetTakenTime;

	public ArrayList<PowerUps> showPowerUpsList = new ArrayList<PowerUps>();
	Penguin pingu;
	PowerUps magnet, ammo;

	PowerUpsManager(Penguin pingu) {
		this.pingu = pingu;
		magnet = new PowerUps(0, 0, PowerUps.PowerUpsType.MAGNET);
		ammo = new PowerUps(0, 0, PowerUps.PowerUpsType.AMMO);
	}

	void preparePowerUps() {
		if (showPowerUpsList.isEmpty())
			showPowerUpsList.add((Math.random() < 0.5 ? magnet : ammo).setPosition(pingu));
	}

	/**
	 * Hands over a pick-up the penguin touches and drops one it has passed by 20 units.
	 */
	void update() {
		for (int i = 0; i < showPowerUpsList.size(); i++) {
			PowerUps powerUp = showPowerUpsList.get(i);
			if (OverlapTester.overlapRectangles(pingu.bounds, powerUp.bounds)) {
				if (powerUp.type == PowerUps.PowerUpsType.MAGNET) {
					pingu.hasMagnet = true;
					magnetTakenTime = System.currentTimeMillis();
					World.magnetNumber++;
					World.lifetimeMagnet++;
				} else {
					pingu.numOfBullets += AMMO_BULLETS;
				}
				showPowerUpsList.remove(i--);
			} else if (powerUp.position.y - 20 > pingu.position.y) {
				showPowerUpsList.remove(i--);
			}
		}
	}
}
