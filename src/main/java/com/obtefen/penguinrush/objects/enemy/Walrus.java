/*
 * Shared base for both walruses. It sets width and height from the blue walrus texture (a
 * 160-pixel region gives 160/32 - 1.5 = 3.5) and attaches the walrus sound.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.initialization.Assets;

public abstract class Walrus extends Enemy {

    public Walrus(float x, float y) {
        super(x, y, 4.47f, 3.97f);
        width = (float) Assets.blueWalrus[0].getRegionWidth() / 32 - 1.5f;
        height = (float) Assets.blueWalrus[0].getRegionHeight() / 32 - 1.5f;
        super.setSound(Assets.walrusSound);

    }

}
