/*
 * Whale that spawns 25 units below the penguin and surges briefly once it is within 15 units below
 * it. After that it keeps slowing until it turns back the way it came.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.objects.Penguin;

public class PinkWhale extends Whale {

    public PinkWhale(float x, float y) {
        super(x, y);
        type = EnemyType.PinkWhale;
    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);
        velocity.y = this.pingu.pinguVelocityY * 0.7f;
        position.y = this.pingu.position.y - 25;

    }

    @Override
    public void updatePath(float deltaTime) {
        if (pingu.position.y - 15 < position.y && !triggered) {
            moveTime = System.currentTimeMillis();
            accelState = true;
            triggered = true;
        }

        if (System.currentTimeMillis() - moveTime < 100 && accelState) {
            velocity.add(0, 150 * deltaTime);        // small acceleration effect
        } else if (accelState) {
            // goUp starts the steady deceleration below and stays on until Enemy.initEnemy clears
            // it.
            goUp = true;
            accelState = false;
            moveTime = System.currentTimeMillis();
        }

        if (goUp) {
            // Once velocity.y passes zero, the -velocity.y step makes y grow, so the whale
            // reverses.
            velocity.add(0, -80 * deltaTime);
        }

        position.add(0, -velocity.y * deltaTime);
        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);
    }

}
