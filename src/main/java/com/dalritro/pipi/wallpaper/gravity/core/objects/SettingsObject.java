package com.dalritro.pipi.wallpaper.gravity.core.objects;

import android.util.Pair;

/** The gravity wallpaper's display settings (held in {@code GlobalState.settings}) and its current themes. */
public class SettingsObject {

    /** 0 low (512 px), 1 medium (1024 px), 2 high (2048 px) textures. */
    private int quality = 1;
    /** Strength of the idle sway animation, 0 (off) to 10. */
    private int animStrength = 0;
    private boolean batterySaveMode = false;
    /** Parallax strength, 0 to 100. */
    private int parallaxStrength = 50;
    private int animationType = 0;
    private int fps = 30;
    private Pair<ThemesListObject, RenderObject> currentTheme;
    private Pair<ThemesListObject, RenderObject> currentThemeLock;

    public int getQuality() {
        return quality;
    }

    public int getAnimStrength() {
        return animStrength;
    }

    public float getAnimStrengthF() {
        return animStrength / 10f;
    }

    public boolean isOnBatterySaveMode() {
        return batterySaveMode;
    }

    /** The parallax as the renderers use it: 50 gives their default of 0.012. */
    public float getParallaxStrengthScaled() {
        return parallaxStrength * 0.00024f;
    }

    public int getAnimationType() {
        return animationType;
    }

    /** Milliseconds between two frames. */
    public long getFrameCost() {
        return 1000L / (batterySaveMode ? fps / 2 : fps);
    }

    /** The home-screen theme, or null. */
    public Pair<ThemesListObject, RenderObject> getCurrentTheme() {
        return currentTheme;
    }

    /** The lock-screen theme, or null (then the home-screen theme shows). */
    public Pair<ThemesListObject, RenderObject> getCurrentThemeLock() {
        return currentThemeLock;
    }
}
