package dino.sounds.pebble;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
