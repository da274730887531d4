/*
 * Seal that hops between the lanes at 3.5, 7.5 and 11.5 while moving vertically at 0.7 of the
 * penguin's speed. initEnemy places it in a lane and stamps moveTime. updatePath waits 500 ms
 * after each landing and slides the seal at 15 units per second to the next lane, then restamps
 * moveTime on arrival. An outer lane always leads to the middle, and the middle picks a random
 * side. The left and right flags are true only while a slide is under way.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;

public class BrownSeal extends Seal {
    /**
     * 0 means no side has been chosen, 1 means left and 2 means right.
     */
    private int randomMove;

    public BrownSeal(float x, float y) {
        super(x, y);
        type = EnemyType.BrownSeal;
    }

    @Override
    public void initEnemy(Penguin pingu) {
        super.initEnemy(pingu);
        position.y = pingu.position.y - 25;
        velocity.y = pingu.pinguVelocityY * 0.7f;
        // Starts the 500 ms pause so the seal does not hop the moment it appears.
        moveTime = System.currentTimeMillis();

        if (Math.random() < 0.4) {
            position.x = 3.5f;
        } else if (Math.random() > 0.4) {
            position.x = 7.5f;
        } else {
            position.x = 11.5f;
        }


        // Maps the chosen x back to an Area, since updatePath picks its direction from area alone.
        if (position.x < 7) {
            area = Area.LEFT;
        } else if (position.x > 8) {
            area = Area.RIGHT;
        } else {
            area = Area.MID;
        }
    }

    @Override
    public void updatePath(float deltaTime) {
        if (SettingsScreen.sfx) {
            sound.play();
        }
        if (System.currentTimeMillis() - moveTime > 500) {
            // Hops happen only while the seal is more than 5 units below the penguin; otherwise x
            // holds still.
            if (pingu.position.y - 5 > position.y) {
                if (area == Area.RIGHT) {
                    velocity.x = -15;
                    left = true;
                    // The check reads last frame's position, so the seal can pass 7.5 by one step
                    // before this snaps it back to the lane centre. At 15 units per second the
                    // 4-unit trip takes about 0.27 s.
                    if (position.x <= 7.5f) {
                        area = Area.MID;
                        moveTime = System.currentTimeMillis();
                        velocity.x = 0;
                        position.x = 7.5f;
                        left = false;
                    }
                } else if (area == Area.LEFT) {
                    velocity.x = 15;
                    right = true;
                    if (position.x >= 7.5f) {
                        area = Area.MID;
                        moveTime = System.currentTimeMillis();
                        velocity.x = 0;
                        position.x = 7.5f;
                        right = false;
                    }
                } else if (area == Area.MID) {
                    // Picks a side once per hop from the middle lane; triggered is cleared when
                    // the seal reaches the outer lane.
                    if (!triggered) {
                        if (Math.random() < 0.5f) {
                            randomMove = 1;
                            triggered = true;
                        } else {
                            randomMove = 2;
                            triggered = true;
                        }
                    }

                    if (randomMove == 1) {
                        velocity.x = -15;
                        left = true;
                        if (position.x <= 3.5f) {
                            area = Area.LEFT;
                            moveTime = System.currentTimeMillis();
                            triggered = false;
                            velocity.x = 0;
                            position.x = 3.5f;
                            left = false;
                            randomMove = 0;
                        }
                    } else if (randomMove == 2) {
                        velocity.x = 15;
                        right = true;
                        if (position.x >= 11.5f) {
                            area = Area.RIGHT;
                            moveTime = System.currentTimeMillis();
                            triggered = false;
                            velocity.x = 0;
                            position.x = 11.5f;
                            right = false;
                            randomMove = 0;
                        }
                    }
                }
            } else {
                velocity.x = 0;
                left = false;
                right = false;
            }
        } else {
            velocity.x = 0;
            left = false;
            right = false;
        }

        position.add(velocity.x * deltaTime, -velocity.y * deltaTime);

        // Keeps x between the outer lanes even when a frame's step overshoots.
        if (position.x < 3.5f) {
            position.x = 3.5f;
        }
        if (position.x > 11.5f) {
            position.x = 11.5f;
        }

        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);
    }
}
