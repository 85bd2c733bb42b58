/*
 * Lists the ad network modules to check. Each has a short name, the fully qualified BuildConfig
 * class name to look up, a minimum version code and a version string. Every entry here requires
 * code 1 and version 1.0.0.
 */
package com.telmeno.core.debug.check;

/** The ad network modules of the app, with the BuildConfig that carries each one's version and the lowest it needs. */
public enum CheckAdType {
    CSJ("csj", "com.telmeno.core.csjcore.BuildConfig", 1, "1.0.0"),
    GDT("gdt", "com.telmeno.core.gdtcore.BuildConfig", 1, "1.0.0"),
    KUAISHOU("kuaishou", "com.telmeno.core.kuaishoucore.BuildConfig", 1, "1.0.0"),
    BAIDU("baidu", "com.telmeno.core.baiducore.BuildConfig", 1, "1.0.0"),
    VIVO("vivo", "com.telmeno.core.vivocore.BuildConfig", 1, "1.0.0");

    private final String name;
    /**
     * Holds a class name to look up, not a file path, despite the field's name.
     */
    private final String fileName;
    /**
     * The lowest version code the module's BuildConfig may report.
     */
    private final int minVersionCode;
    private final String version;

    CheckAdType(String name, String fileName, int minVersionCode, String version) {
        this.name = name;
        this.fileName = fileName;
        this.minVersionCode = minVersionCode;
        this.version = version;
    }

    public String getName() { return name; }

    public String getFileName() { return fileName; }

    public int getMinVersionCode() { return minVersionCode; }

    public String getVersion() { return version; }
}
