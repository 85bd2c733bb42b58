package com.telmeno.core.gdtcore.apk;

/** The user's answer to GDT's install/open dialog. */
public interface GdtApkListener {
    void activation(GdtApkType.Type type);

    void cancel(GdtApkType.Type type);
}
