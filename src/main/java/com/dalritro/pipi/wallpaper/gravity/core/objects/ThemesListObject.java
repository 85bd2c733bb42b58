package com.dalritro.pipi.wallpaper.gravity.core.objects;

import java.io.Serializable;

/** One gravity (3D) theme: its name and layers, where its files are, and its state. */
public class ThemesListObject implements Serializable {

    public enum Status {INSTALLED}

    public int idx;
    public String themeName;
    public String themeInfo;
    public String themeFile;
    /** The path the layer files start with (layer {@code i} is this path and i). */
    public String realThemeFile;
    public String keywords;
    public boolean frontIs4D;
    public boolean middleIs4D;
    public boolean backIs4D;
    public boolean includedMiddle;
    public boolean includedFront;
    public boolean payed;
    public long uploaded;
    public int category;
    public int tokensCost;
    public int mVersion;
    /** The number of layers. */
    public int depth;
    public Status status;
}
