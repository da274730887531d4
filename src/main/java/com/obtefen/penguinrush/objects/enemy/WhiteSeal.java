/*
 * Seal that moves vertically with the penguin and wobbles half a unit either side of its spawn
 * lane. Once it is within 12 units below the penguin, it surges for 300 ms and then slows until it
 * reverses.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;

public class WhiteSeal extends Seal {
    private float max, min;


    public WhiteSeal(float x, float y) {
        super(x, y);
        type = EnemyType.WhiteSeal;
    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);

        position.y = pingu.position.y - 25;
        // A first draw under 0.4 gives the middle lane. Otherwise a second, separate draw above
        // 0.4 gives the right lane, and anything else gives the left.
        if (Math.random() < 0.4) {
            position.x = 7.5f;
        } else if (Math.random() > 0.4) {
            position.x = 11.5f;
        } else {
            position.x = 3.5f;
        }

        max = position.x + 0.5f;
        min = position.x - 0.5f;

        velocity.x = 1;

    }

    @Override
    public void updatePath(float deltaTime) {
        if (SettingsScreen.sfx) {
            sound.play();
        }
        if (triggered) {
            if (System.currentTimeMillis() - moveTime < 300) {
                velocity.add(0, 80 * deltaTime);        // small acceleration effect
            } else {
                // Once velocity.y passes zero, y starts growing and the seal turns back.
                velocity.add(0, -200 * deltaTime);    // decceleration
            }
        } else {
            velocity.y = pingu.pinguVelocityY * 0.7f;
            // Restamping on every untriggered frame makes the 300 ms burst count from the frame
            // the trigger fires.
            moveTime = System.currentTimeMillis();

            if (pingu.position.y - 12 < position.y) {   // if whiteSeal y is between pingu and 12 blocks height
                triggered = true;
            }
        }

        // wobble sideways within half a unit of the spawn lane
        if (max < position.x) {
            velocity.x = -1;
        } else if (min > position.x) {
            velocity.x = 1;
        }


        position.add(velocity.x * deltaTime, -velocity.y * deltaTime);
        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);
    }


}
