package com.obtefen.penguinrush.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Static wrapper around the "PenguinRush" libGDX Preferences. Every setter flushes at once so each
 * value is written to storage immediately.
 */
public class PreferenceStorage {
    public static Preferences preference = Gdx.app.getPreferences("PenguinRush");

    public static void setBoolean(String key, boolean val) {
        preference.putBoolean(key, val);
        preference.flush();
    }

    public static boolean getBoolean(String key) {
        boolean bool = preference.getBoolean(key);
        return bool;
    }

    /**
     * The second argument is the default returned for a missing key.
     */
    public static boolean getBoolean(String key, boolean bool) {
        bool = preference.getBoolean(key, bool);
        return bool;
    }

    public static void setInteger(String key, int val) {
        preference.putInteger(key, val);
        preference.flush();
    }

    public static int getInteger(String key) {
        int i = preference.getInteger(key);
        return i;
    }

    public static int getInteger(String key, int i) {
        i = preference.getInteger(key, i);
        return i;
    }

    public static void setFloat(String key, float val) {
        preference.putFloat(key, val);
        preference.flush();
    }

    public static float getFloat(String key) {
        float f = preference.getFloat(key);
        return f;
    }

    public static float getFloat(String key, float f) {
        f = preference.getFloat(key, f);
        return f;
    }
}
