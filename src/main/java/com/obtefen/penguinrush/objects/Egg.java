/*
 * An egg with a 1.72 by 2 world-unit hitbox, sizes that width and height repeat as plain fields.
 * Each egg loads its own particle effect from the shared particle atlas when built, and keeps the
 * shared egg sound.
 */
package com.obtefen.penguinrush.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.obtefen.penguinrush.initialization.Assets;

/**
 * A collectable egg, sized like its sprite; when taken it plays its sound and particle effect.
 */
public class Egg extends GameObject {

	public static enum EggType {
		BlueEgg, BrownEgg, YellowEgg, PurpleEgg
	}

	public EggType type;
	public float width = 1.72f;
	public float height = 2f;
	public float stateTime;
	public boolean effect;
	public float eggParticleTime;
	public ParticleEffect eggFx;
	public Sound sound;

	public Egg(float x, float y, EggType type) {
		super(x, y, 1.72f, 2f);
		this.type = type;
		eggFx = new ParticleEffect();
		eggFx.load(Gdx.files.internal("data/particleEffects/eggEffect"), Assets.particleAtlas);
		sound = Assets.eggSound;
	}
}
