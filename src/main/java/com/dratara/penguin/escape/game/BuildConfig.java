package com.dratara.penguin.escape.game;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
