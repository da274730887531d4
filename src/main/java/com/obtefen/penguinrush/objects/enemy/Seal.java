/*
 * Shared base for both seals: fixed sizes go to Enemy, then width and height are recomputed from
 * the white seal texture and the seal sound is attached.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.initialization.Assets;

public abstract class Seal extends Enemy {

    Seal(float x, float y) {
        super(x, y, 4.56f, 4.12f);
        width = (float) Assets.whiteSeal[0].getRegionWidth() / 32 - 1.5f;
        height = (float) Assets.whiteSeal[0].getRegionHeight() / 32 - 1.5f;
        super.setSound(Assets.sealSound);
    }
}
