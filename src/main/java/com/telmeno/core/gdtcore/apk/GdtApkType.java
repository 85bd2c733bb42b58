package com.telmeno.core.gdtcore.apk;

public class GdtApkType {
    /** What the GDT dialog asked for: install a downloaded APK, open an installed app, or nothing to do. */
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
