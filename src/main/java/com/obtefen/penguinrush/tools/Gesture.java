/*
 * Routes libGDX touch gestures to whichever screen built this listener: the game, the settings
 * screen with its volume slider, or the store and achievements screens. Each constructor fills
 * only the fields its screen needs and leaves the rest null, and the screen and control checks in
 * each callback pick the branch that runs. Every callback returns false, so the event stays
 * unhandled and other input processors can still get it.
 */
package com.obtefen.penguinrush.tools;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.obtefen.penguinrush.initialization.Assets;
import com.obtefen.penguinrush.logic.World;
import com.obtefen.penguinrush.screen.AchievementsScreen;
import com.obtefen.penguinrush.screen.GameScreen;
import com.obtefen.penguinrush.screen.Screen;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.screen.StoreScreen;
import com.obtefen.penguinrush.utils.OverlapTester;

public class Gesture implements GestureDetector.GestureListener {

    World world;
    GameScreen.Control control;
    Slider slider;
    /**
     * Set on touch-down and cleared by the first pan after it, so each touch scrolls the store or
     * achievements list by a single pan step.
     */
    private boolean isTap;
    private Screen screen;

    public Gesture(World world, GameScreen.Control control) {
        this.world = world;
        this.control = control;
        this.screen = null;
        this.slider = null;

    }

    public Gesture(Screen screen, Slider slider) {
        this.screen = screen;
        this.slider = slider;
        this.world = null;
        this.control = null;
    }

    public Gesture(Screen screen) {
        this.screen = screen;
        this.world = null;
        this.control = null;
        this.slider = null;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {

        if(screen instanceof StoreScreen && isTap == false) {
            isTap = true;
            ((StoreScreen) screen).lerpClips.y = ((StoreScreen) screen).initClips.y;
        }
        if(screen instanceof AchievementsScreen && isTap == false) {
            isTap = true;
            ((AchievementsScreen) screen).lerpClips.y = ((AchievementsScreen) screen).initClips.y;
        }

        if(screen instanceof SettingsScreen) {
            // Touch y counts down from the top, so 800 - y flips it to the bottom-up coordinates
            // of slider.bounds.
            if(OverlapTester.pointInRectangle(slider.bounds, x, 800-y)) {
                slider.isTap = true;
                float volumeFactor = slider.setSlider(x, y);
                Assets.setVolume(volumeFactor);
            }
        }
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if(control== GameScreen.Control.SWAPPING) {
            if (world.pingu.restrictSwipe == false) {
                if (world.pingu.numOfBullets > 0) {
                    // y is measured from the top of the screen, so touches in the top 150 units
                    // never fire a bullet.
                    if(y > 150) {
                        world.pingu.shoot = true;
                        Assets.playSound(Assets.penguinShootSound);
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {

        // Dragging down gives a positive deltaY, so negating it moves lerpClips.y the other way,
        // scaled by 20 here and by 40 on the achievements screen.
        if(screen instanceof StoreScreen && isTap) {
            ((StoreScreen) screen).lerpClips.y += (-deltaY*20);
            isTap = false;
        }
        if(screen instanceof AchievementsScreen && isTap) {
            ((AchievementsScreen) screen).lerpClips.y += (-deltaY*40);
            isTap = false;
        }
        if(screen instanceof SettingsScreen) {

            if(OverlapTester.pointInRectangle(slider.bounds, x, 800-y)) {
                slider.isPan = true;
                // Unlike touchDown, pan hands setSlider the drag delta rather than a position, and
                // the isPan flag tells setSlider to treat x as an offset.
                float volumeFactor = slider.setSlider(deltaX, deltaY);
                Assets.setVolume(volumeFactor);
            }
        } else if(control== GameScreen.Control.SWAPPING) {
            if (world.pingu.restrictSwipe == false) {
                // A drag of more than 10 units to the right sets swipe 2 and one to the left sets
                // swipe 1; restrictSwipe then blocks further swipes and shots until it is cleared.
                if (deltaX > 10) {
                    GameScreen.swipe = 2;
                    world.pingu.restrictSwipe = true;
                }
                if (deltaX < -10) {
                    GameScreen.swipe = 1;
                    world.pingu.restrictSwipe = true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float originalDistance, float currentDistance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
        return false;
    }
}
