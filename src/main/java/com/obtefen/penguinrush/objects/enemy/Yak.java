/*
 * Yak that spawns 25 units below the penguin in a random lane. Once it is within 10 units below
 * the penguin, it charges for 500 ms, speeding up by 50 units per second each second and steering
 * into the penguin's lane. After that window it slows by 100 units per second each second until it
 * turns back, with x clamped to 3.5..11.5. Before the trigger it keeps its spawn speed and does
 * not steer.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;

public class Yak extends Enemy {

    public Yak(float x, float y) {
        // Fixed sizes go to Enemy first; width and height are then replaced with values from the
        // yak texture.
        super(x, y, 4.87f, 3.37f);
        type = EnemyType.Yak;
        width = (float) Assets.yak[0].getRegionWidth() / 32 - 1.5f;
        height = (float) Assets.yak[0].getRegionHeight() / 32 - 1.5f;
        super.setSound(Assets.yakSound);
    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);

        position.y = pingu.position.y - 25;
        // Uses the same two-draw lane choice as the other enemies, and sets area to match so
        // updatePath knows where the yak starts.
        if (Math.random() < 0.4) {
            position.x = 3.5f;
            area = Area.LEFT;
        } else if (Math.random() > 0.4) {
            position.x = 7.5f;
            area = Area.MID;
        } else {
            position.x = 11.5f;
            area = Area.RIGHT;
        }
        velocity.y = pingu.pinguVelocityY * 0.7f;

    }

    @Override
    public void updatePath(float deltaTime) {
        if (SettingsScreen.sfx) {
            sound.play();
        }
        if (pingu.position.y - 10 < position.y && !triggered) {
            moveTime = System.currentTimeMillis();
            triggered = true;
        }

        // steer towards the penguin's lane, then fall back
        if (pingu.area == Penguin.MID && triggered) {
            if (area == Area.MID && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.add(0, 50 * deltaTime);
            } else if (area == Area.LEFT && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.x = 15;
                velocity.add(0, 50 * deltaTime);
                // The slide stops on the first frame x passes 7.5, and area becomes MID, so later
                // frames take the plain MID branch.
                if (position.x > 7.5f) {
                    velocity.x = 0;
                    area = Area.MID;
                }
            } else if (area == Area.RIGHT && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.x = -15;
                velocity.add(0, 50 * deltaTime);
                if (position.x < 7.5f) {
                    velocity.x = 0;
                    area = Area.MID;
                }
            } else {
                // Once goUp is set, every steering condition needs !goUp, so each later frame
                // lands in this branch and the yak only slows, whatever the timer says.
                area = Area.MID;
                velocity.x = 0;
                velocity.add(0, -100 * deltaTime);
                goUp = true;
            }
        } else if (pingu.area == Penguin.LEFT && triggered) {
            if (area == Area.MID && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.x = -15;
                velocity.add(0, 50 * deltaTime);
                // area switches at once, so the next frame takes the LEFT branch. That branch
                // leaves velocity.x at -15, so the yak keeps sliding until the clamp holds it at
                // 3.5.
                area = Area.LEFT;
            } else if (area == Area.LEFT && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.add(0, 50 * deltaTime);
            } else if (area == Area.RIGHT && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                // The target is two lanes away, so the speed doubles: from 11.5 at 30 units per
                // second, the 8-unit trip to 3.5 takes about 0.27 s.
                velocity.x = -30;
                velocity.add(0, 50 * deltaTime);
                area = Area.LEFT;
            } else {
                if (position.x < 3.5f) {
                    velocity.x = 0;
                }
                velocity.add(0, -100 * deltaTime);
                area = Area.LEFT;
                goUp = true;
            }
        } else if (pingu.area == Penguin.RIGHT && triggered) {
            if (area == Area.MID && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.x = 15;
                velocity.add(0, 50 * deltaTime);
                area = Area.RIGHT;
            } else if (area == Area.LEFT && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.x = 30;
                velocity.add(0, 50 * deltaTime);
                area = Area.RIGHT;
            } else if (area == Area.RIGHT && System.currentTimeMillis() - moveTime < 500 && !goUp) {
                velocity.add(0, 50 * deltaTime);
            } else {
                if (position.x > 11.5f) {
                    velocity.x = 0;
                }
                velocity.add(0, -100 * deltaTime);
                goUp = true;
                area = Area.RIGHT;
            }
        }

        position.add(velocity.x * deltaTime, -velocity.y * deltaTime);

        if (position.x < 3.5f) {
            position.x = 3.5f;
        }
        if (position.x > 11.5f) {
            position.x = 11.5f;
        }

        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);


    }
}
