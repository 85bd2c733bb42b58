package com.telmeno.core.adcore.ad.loader;

/**
 * The ad network modules the SDK knows, with the lowest version of each it works with and the BuildConfig that
 * carries a module's own version.
 */
public enum AdVersion {
    CSJ(1, "1.0.0", "csjcore"), GDT(1, "1.0.0", "gdtcore"), KuaiShou(1, "1.0.0", "kuaishoucore"), MOBVISTA(1, "1.0.0", null),
    AdTalk(1, "1.0.0", null), BAIDU(1, "1.0.0", "baiducore"), HongYi(1, "1.0.0", null), OneWay(1, "1.0.0", null),
    Plb(1, "1.0.0", null), Sigmob(1, "1.0.0", null), TongWan(1, "1.0.0", null), Tuia(1, "1.0.0", null), TuiaFox(1, "1.0.0", null),
    Vloveplay(1, "1.0.0", null), WangMai(1, "1.0.0", null), YiXuan(1, "1.0.0", null), MUSTANG(1, "1.0.0", null),
    CSJMediation(1, "1.0.0", null), TopOn(1, "1.0.0", null), Bingomobi(1, "1.0.0", null), Inmobi(1, "1.0.0", null),
    MobTech(1, "1.0.0", null), Qiooh(1, "1.0.0", null), OPPO(1, "1.0.0", null), VIVO(1, "1.0.0", "vivocore");

    private final int targetCode;
    private final String targetName;
    private final String module;

    AdVersion(int targetCode, String targetName, String module) {
        this.targetCode = targetCode;
        this.targetName = targetName;
        this.module = module;
    }

    public int getTargetCode() { return targetCode; }

    public String getTargetName() { return targetName; }

    /** The module's BuildConfig class (null: the app has no such module). */
    public String getBuildConfigName() {
        return module == null ? null : "com.telmeno.core." + module + ".BuildConfig";
    }
}
