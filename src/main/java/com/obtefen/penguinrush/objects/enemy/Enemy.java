/*
 * Base for every enemy type. It holds the size, collision and timing flags, the lane area and the
 * sound, and leaves per-type motion to updatePath. initEnemy must run before updatePath, because
 * the subclasses' updatePath reads pingu, which only initEnemy sets.
 */
package com.obtefen.penguinrush.objects.enemy;

import com.badlogic.gdx.audio.Sound;
import com.obtefen.penguinrush.objects.DynamicGameObject;
import com.obtefen.penguinrush.objects.Penguin;
import com.obtefen.penguinrush.screen.SettingsScreen;
import com.obtefen.penguinrush.utils.Sounds;

public abstract class Enemy extends DynamicGameObject {
    public float stateTime;
    public float width, height;
    public EnemyType type;
    public boolean collideWithPenguin, collideWithAvalanche, collideWithBullet;
    public boolean goUp, triggered;
    public long moveTime;
    Penguin pingu;
    public float effectTime;
    public boolean left, right;
    public Sounds sound;
    Area area;

    /**
     * Each shown subclass replaces width and height after this call with sizes taken from its
     * texture.
     */
    Enemy(float x, float y, float width, float height) {
        super(x, y, width, height);
        this.width = width;
        this.height = height;

    }

    /**
     * Resets the per-spawn flags so a reused enemy starts fresh. Subclasses call this first and
     * then set their own position and speed.
     */
    public void initEnemy(Penguin pingu) {
        this.pingu = pingu;     // to get the pingu position in updatePath()
        collideWithPenguin = false;
        collideWithAvalanche = false;
        collideWithBullet = false;
        goUp = false;
        triggered = false;
        if (SettingsScreen.sfx) {
            sound.reset();
            sound.play();
        }
    }

    void setSound(Sound sound){
        this.sound = new Sounds(sound,2,1);
    }

    /**
     * Moves along the current velocity with no path logic; y uses -velocity.y, the same sign as
     * the subclasses.
     */
    public void updateAfterCollisionPath(float deltaTime) {
        position.add(velocity.x * deltaTime, -velocity.y * deltaTime);
        bounds.set(position.x - (width / 2), position.y - (height / 2), width, height);
    }

    public abstract void updatePath(float deltaTime);

    public enum EnemyType {
        BlueWalrus, BrownWalrus, WhiteSeal, BrownSeal, Yak, BlueWhale, PinkWhale
    }

    enum Area {
        LEFT, MID, RIGHT
    }

}
