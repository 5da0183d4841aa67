package com.selsaza.games.JungleJumper;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
