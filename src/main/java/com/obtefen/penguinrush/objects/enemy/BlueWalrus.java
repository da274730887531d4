/*
 * Spawns a walrus 25 units below the penguin and swings it from side to side across the board on a
 * sine curve. initEnemy picks a lane and a vertical speed. updatePath then recomputes x on every
 * frame from the gap between the walrus and a point that follows the penguin.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;

public class BlueWalrus extends Walrus {
    private float multiplyFactor;
    boolean directionChosen;

    public BlueWalrus(float x, float y) {
        super(x, y);
        type = EnemyType.BlueWalrus;
    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);
        directionChosen = false;
        position.y = pingu.position.y - 25;
        if (Math.random() < 0.4) {
            position.x = 3.5f;
        } else if (Math.random() > 0.4) {
            position.x = 7.5f;
        } else {
            position.x = 11.5f;
        }

        // The factor is negative and is added without negation below, so y moves the same way as
        // enemies that subtract a positive velocity.y.
        velocity.y = pingu.pinguVelocityY * -0.6f;
    }

    @Override
    public void updatePath(float deltaTime) {
        if (SettingsScreen.sfx) {
            sound.play();
        }
        // Chooses the mirror direction once per spawn; initEnemy clears directionChosen so each
        // respawn picks again.
        if (!directionChosen) {
            if (Math.random() > 0.4) {
                multiplyFactor = -1f;
            } else {
                multiplyFactor = 1f;
            }
            directionChosen = true;
        }
        float originY = pingu.position.y - 25;
        float originX = 7.5f;

        // sine wave around the middle lane, mirrored by multiplyFactor
        float x = (float) Math.sin((position.y - originY) * 1.5 * (float) (Math.PI / 25));
        position.x = 4 * x * multiplyFactor + originX;

        position.add(0, velocity.y * deltaTime);

        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);
    }

}
