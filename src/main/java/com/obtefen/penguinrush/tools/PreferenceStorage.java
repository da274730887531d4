/*
 * Static wrapper around one libGDX Preferences store named "PenguinRush", shared by the whole
 * game. Each setter flushes at once, so every value reaches storage as soon as it is set. Getters
 * without a default return the libGDX defaults for a missing key: false, 0 or 0f.
 */
package com.obtefen.penguinrush.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferenceStorage {
    /**
     * Created when the class loads, so the first use must come after Gdx.app is set.
     */
    public static Preferences preference = Gdx.app.getPreferences("PenguinRush");

    public static void setBoolean(String key, boolean val) {
        preference.putBoolean(key, val);
        preference.flush();
    }

    public static boolean getBoolean(String key) {
        return preference.getBoolean(key);
    }

    /**
     * The second argument is the default returned for a missing key.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return preference.getBoolean(key, defaultValue);
    }

    public static void setInteger(String key, int val) {
        preference.putInteger(key, val);
        preference.flush();
    }

    public static int getInteger(String key) {
        return preference.getInteger(key);
    }

    public static int getInteger(String key, int defaultValue) {
        return preference.getInteger(key, defaultValue);
    }

    public static void setFloat(String key, float val) {
        preference.putFloat(key, val);
        preference.flush();
    }

    public static float getFloat(String key) {
        return preference.getFloat(key);
    }

    public static float getFloat(String key, float defaultValue) {
        return preference.getFloat(key, defaultValue);
    }
}
