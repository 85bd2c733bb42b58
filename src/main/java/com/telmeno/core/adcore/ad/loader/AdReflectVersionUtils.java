/*
 * Maps ad-source keys to AdVersion entries and reports SDK versions for them in two ways. One is
 * the expected version declared on the AdVersion; the other is the version read by reflection from
 * static fields of that SDK's build-config class. Reflected results, including failed lookups, are
 * stored in VERSION_INFO_MAP, so later calls for the same source return the stored entry instead
 * of reflecting again. printAllAdSdkVersion walks every registered source to fill that cache.
 */
package com.telmeno.core.adcore.ad.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.StringDecoder;

public class AdReflectVersionUtils {
    /**
     * Names of the static fields read from each build-config class: VC for the integer version
     * code and VN for the string version name.
     */
    public static final String VC = StringDecoder.decode("");
    public static final String VN = StringDecoder.decode("");

    /**
     * Registry of known ad sources; a key absent here makes both lookups return early, with an
     * empty VersionInfo or null.
     */
    public static final Map<String,AdVersion> MAP = new HashMap<>();
    /**
     * Cache of reflected results keyed by ad source, written only in the finally block of
     * reflectVersionInfoByAdSource.
     */
    public static final Map<String, VersionInfo> VERSION_INFO_MAP = new HashMap<>();

    static {
        MAP.put(StringDecoder.decode(""), AdVersion.CSJ);
        MAP.put(StringDecoder.decode(""), AdVersion.GDT);
        MAP.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        MAP.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        MAP.put(StringDecoder.decode(""), AdVersion.AdTalk);
        MAP.put(StringDecoder.decode(""), AdVersion.BAIDU);
        MAP.put(StringDecoder.decode(""), AdVersion.HongYi);
        MAP.put(StringDecoder.decode(""), AdVersion.OneWay);
        MAP.put(StringDecoder.decode(""), AdVersion.Plb);
        MAP.put(StringDecoder.decode(""), AdVersion.Sigmob);
        MAP.put(StringDecoder.decode(""), AdVersion.TongWan);
        MAP.put(StringDecoder.decode(""), AdVersion.Tuia);
        MAP.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        MAP.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        MAP.put(StringDecoder.decode(""), AdVersion.WangMai);
        MAP.put(StringDecoder.decode(""), AdVersion.YiXuan);

        MAP.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        MAP.put(StringDecoder.decode(""), AdVersion.CSJMediation);

        MAP.put(StringDecoder.decode(""), AdVersion.TopOn);
        MAP.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        MAP.put(StringDecoder.decode(""), AdVersion.Inmobi);
        MAP.put(StringDecoder.decode(""), AdVersion.MobTech);
        MAP.put(StringDecoder.decode(""), AdVersion.Qiooh);

        MAP.put(StringDecoder.decode(""), AdVersion.OPPO);
        MAP.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    @NonNull
    public static VersionInfo getTargetVersionInfoByAdSource(String adSource) {
        long currentTimeMillis = System.currentTimeMillis();
        VersionInfo versionInfo = new VersionInfo();
        AdVersion adVersion = MAP.get(adSource);
        long currentTimeMillis2;
        if (adVersion == null) {
            currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return versionInfo;
        }
        versionInfo.mVersionCode = adVersion.getTargetCode();
        versionInfo.mVersionName = adVersion.getTargetName();
        currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044473016L) {
            System.out.println(currentTimeMillis2 + "");
        }
        return versionInfo;
    }

    /**
     * Prints nothing itself. It calls reflectVersionInfoByAdSource for each key and discards the
     * results, so each reflectable source ends up in VERSION_INFO_MAP and failures are logged.
     */
    public static void printAllAdSdkVersion(){
        long currentTimeMillis = System.currentTimeMillis();
        Set<String> adSources = MAP.keySet();
        for (String state : adSources) {
            reflectVersionInfoByAdSource(state);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1660044473016L) {
            System.out.println(currentTimeMillis2 + "");
        }
    }

    /**
     * Returns null for unknown sources, for sources whose AdVersion has no build-config class
     * name, and on the first failed reflection.
     */
    public static VersionInfo reflectVersionInfoByAdSource(String adSource){
        long currentTimeMillis = System.currentTimeMillis();
        AdVersion adVersion = MAP.get(adSource);
        if (adVersion == null){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return null;
        }
        // A cached entry is returned as is, so a source that failed earlier now yields a
        // VersionInfo with code Integer.MAX_VALUE instead of null.
        if (VERSION_INFO_MAP.containsKey(adSource)){
            VersionInfo versionInfo = VERSION_INFO_MAP.get(adSource);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return versionInfo;
        }
        String buildConfigName = adVersion.getBuildConfigName();
        if (TextUtils.isEmpty(buildConfigName)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return null;
        }
        VersionInfo versionInfo = new VersionInfo();
        try{
            // Class.forName throws if the class cannot be found, which lands in the catch below.
            Class<?> aClass = Class.forName(buildConfigName);
            Field vc_ = aClass.getDeclaredField(VC);
            Field vn_ = aClass.getDeclaredField(VN);
            //设置为可访问
            vc_.setAccessible(true);
            vn_.setAccessible(true);
            // Both fields are static, hence the null receiver.
            Object vc = vc_.get(null);
            Object vn = vn_.get(null);

            // The unboxing cast needs an Integer value; a null or any other type throws and is
            // caught below.
            versionInfo.mVersionCode = (int) vc;
            versionInfo.mVersionName = (String) vn;
            // The finally block still runs after this return and stores the filled entry in the
            // cache.
            return versionInfo;
        }catch (Exception e){
            // Integer.MAX_VALUE marks a failed lookup, and the name stays null.
            versionInfo.mVersionCode = Integer.MAX_VALUE;
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + adSource + StringDecoder.decode("") + e.getMessage());
        }finally {
            VERSION_INFO_MAP.put(adSource, versionInfo);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
        }
        return null;
    }

    /**
     * Mutable holder whose fields default to 0 and null; getTargetVersionInfoByAdSource returns it
     * that way for unknown sources.
     */
    public static final class VersionInfo{
        public int mVersionCode;
        public String mVersionName;

        public int getVersionCode() {
            long currentTimeMillis = System.currentTimeMillis();
            int result = mVersionCode;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return result;
        }

        public String getVersionName() {
            long currentTimeMillis = System.currentTimeMillis();
            String result = mVersionName;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1660044473016L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return result;
        }
    }

}
