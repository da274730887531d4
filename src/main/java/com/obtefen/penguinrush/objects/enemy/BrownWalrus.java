/*
 * Walrus that leaps across the board from one edge along a parabola. The peak sits 2 units below
 * the penguin, on the centre line x = 7.5.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;

public class BrownWalrus extends Walrus {


    public BrownWalrus(float x, float y) {
        super(x, y);
        type = EnemyType.BrownWalrus;

    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);
        position.y = pingu.position.y - 25;
        // Starting from 12 at 4.5 units per second, it reaches the centre in 1 s; starting from 3
        // at 3.5 units per second, it takes about 1.3 s.
        if (Math.random() > 0.5f) {
            position.x = 12;
            velocity.x = -4.5f;
        } else {
            position.x = 3f;
            velocity.x = 3.5f;
        }
        velocity.y = pingu.pinguVelocityY * 0.7f;

    }

    @Override
    public void updatePath(float deltaTime) {
        if (SettingsScreen.sfx) {
            sound.play();
        }

        // parabolic jump across the lanes, peaking just below the penguin
        float originY = pingu.position.y - 2;
        float originX = 7.5f;
        float x = position.x - originX;

        // y is replaced on every frame, so initEnemy's y is only the start. At x = 12 the offset
        // is 4.5, giving y = originY - 20.25/0.8 ≈ pingu.y - 27.3.
        position.y = originY - (x * x) / 0.8f;


        position.add(velocity.x * deltaTime, 0);
        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);

    }


}
