/*
 * Shared base for both whales: width and height come from the blue whale texture, and the whale
 * sound is attached.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.initialization.Assets;

public abstract class Whale extends Enemy {
    /**
     * accelState is true while a speed burst runs.
     */
    boolean accelState, retardState;

    Whale(float x, float y) {
        super(x, y, 4.56f, 4.12f);
        width = (float) Assets.blueWhale[0].getRegionWidth() / 32 - 1.5f;
        height = (float) Assets.blueWhale[0].getRegionHeight() / 32 - 1.5f;
        super.setSound(Assets.whaleSound);

    }
}
