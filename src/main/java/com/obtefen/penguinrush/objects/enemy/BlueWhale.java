/*
 * Whale that spawns 25 units below the penguin and travels at 0.7 of the penguin's vertical speed.
 * Once it gets within 15 units below the penguin, it gets a short speed burst.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.objects.Penguin;

public class BlueWhale extends Whale {


    public BlueWhale(float x, float y) {
        super(x, y);
        type = EnemyType.BlueWhale;
    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);
        velocity.y = this.pingu.pinguVelocityY * 0.7f;
        position.y = this.pingu.position.y - 25;


    }

    @Override
    public void updatePath(float deltaTime) {
        // triggered keeps the burst from restarting; Enemy.initEnemy clears it on respawn.
        if (pingu.position.y - 15 < position.y && !triggered) {
            moveTime = System.currentTimeMillis();
            accelState = true;
            triggered = true;
        }

        if (System.currentTimeMillis() - moveTime < 100 && accelState) {
            velocity.add(0, 150 * deltaTime);        // small acceleration effect
        } else if (accelState) {
            accelState = false;
            velocity.y = pingu.pinguVelocityY * 0.7f;
        }

        position.add(0, -velocity.y * deltaTime);
        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);

    }
}
