/*
 * Static helpers that read device, package, network, display, locale and identity facts from
 * Android system services, many of them catching failures and returning an empty, zero or null
 * value instead of throwing. Values that are stable or costly to read (Android ID, IMEI, MAC,
 * location, install time, tablet flag) are kept in static fields after a successful read, so later
 * calls return the kept value even if permissions or settings change. Several lookups consult the
 * IModuleSceneAdService from ModuleService, whose flags can turn off Android ID reads, skip IMEI
 * reads in pre-init mode, or in debug mode supply a replacement Android ID. User agent strings are
 * filled by initUserAgent on a worker thread and read back through getters that return null until
 * that work finishes.
 */
package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import unnamed.StringDecoder;

/**
 * Holds no instance state; every member is static, and the cache fields are shared by all callers
 * in the process.
 */
public class Machine {

    /**
     * Evaluated once at class load from the running API level; true on API 19 and later.
     */
    public static final boolean IS_SDK_ABOVE_KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Only meaningful once sCheckTablet is true, because isTablet fills it on its first call.
     */
    private static boolean sIsTablet;

    private static boolean sCheckTablet;

    /**
     * Cached Android ID; null means not yet read, while an empty value stored by
     * getDeviceAndroidId is returned as is.
     */
    private static String sAndroidId = null;

    /**
     * Cached IMEI; only a non-null value makes getIMEI return early, so API 29+ keeps the empty
     * string while a null result is retried on every call.
     */
    private static String sImei = null;

    /**
     * Set only when a lookup returns non-null, so a failed lookup is tried again on the next call.
     */
    private static String sMac = null;

    /**
     * Holds {longitude, latitude} in that order; stays null until a last-known fix is found.
     */
    private static double[] sLocation = null;

    /**
     * Both stay null until the task scheduled by initUserAgent assigns them.
     */
    private static String sUserAgentWeb = null;
    private static String sUserAgentHttp = null;

    /**
     * Zero means not yet read; a failed lookup also stores zero, so it is retried later.
     */
    private static long sfirstInstallTime = 0L;


    /**
     * Maps the active network to a label: one for Wi-Fi, one for GPRS/EDGE, one for the
     * UMTS-through-TD-SCDMA group, one for LTE, one for other mobile subtypes and one for any
     * other network type. No active network gives an empty string, and an exception returns
     * whatever label was chosen before it, normally empty.
     */
    public static String buildNetworkState(Context context) {
        String netType = "";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (null == activeNetworkInfo) {
                return "";
            }

            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode("");
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode("");
                        break;
                    // Mobile subtypes not listed above, including newer ones, land here.
                    default:
                        netType = StringDecoder.decode("");
                        break;
                }
            } else {
                netType = StringDecoder.decode("");
            }
        } catch (Exception e) {
        }
        return netType;
    }


    /**
     * Reads versionName from this app's own package entry; an empty string means the lookup threw.
     */
    public static String buildVersion(Context context) {
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Reads the int versionCode from this app's package entry; 0 means the lookup failed.
     */
    public static int buildVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Resolution order: in debug mode a non-empty id from AndroidIdUtils, built with the service's
     * product id, wins without touching the cache; then the cache; then the disable flag, giving
     * an empty string; finally getDeviceAndroidId, whose value is cached here only when non-empty.
     */
    public static String getAndroidId(Context context) {
       IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if(service != null) {
            if (service.isDebug()) {
                String newAndroidId = AndroidIdUtils.getAndroidId(context, service.getPrdId());
                if (!TextUtils.isEmpty(newAndroidId)) {
                    return newAndroidId;
                }
            }
        }
        if (sAndroidId != null) {
            return sAndroidId;
        }
        // The flag is checked after the cache, so an ID read before the flag was raised is still
        // returned.
        if (service != null && service.isDisableAndroidId()) {
            return "";
        }
        String deviceAndroidId = getDeviceAndroidId(context);
        if(!TextUtils.isEmpty(deviceAndroidId)) {
            sAndroidId = deviceAndroidId;
        }
        return deviceAndroidId;
    }

    /**
     * Returns the SIM operator code from the telephony service, or a decoded default when the
     * context is null or the call throws; the result is not cached.
     */
    public static String getCnUser(Context context) {
        String ret = StringDecoder.decode("");
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                ret = tm.getSimOperator();
            } catch (Throwable e) {
            }
        }
        return ret;
    }

    /**
     * Shares sAndroidId with getAndroidId but has no debug override; the Settings.Secure value is
     * cached even when empty, and a null context returns null without touching the cache.
     */
    public static String getDeviceAndroidId(Context context){
        if (sAndroidId != null) {
            return sAndroidId;
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service != null && service.isDisableAndroidId()) {
            return "";
        }
        String deviceAndroidId = null;
        if (context != null) {
            deviceAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sAndroidId = deviceAndroidId;
        }
        return deviceAndroidId;
    }



    /**
     * Joins the default display's pixel width and height with a decoded separator, e.g. 1080 and
     * 2340 give 1080, separator, 2340; exceptions from the window service reach the caller.
     */
    public static String getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int height = dm.heightPixels; // 屏幕高（像素，如：800p）
        String display = width + StringDecoder.decode("") + height;
        return display;
    }

    /**
     * Same metrics as getDisplay, height only, in pixels for the current orientation.
     */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels; // 屏幕高（像素，如：800p）
    }

    /**
     * Same metrics as getDisplay, width only, in pixels for the current orientation.
     */
    public static int getDisplayWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(""));
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels; // 屏幕宽（像素，如：480px）
    }

    /**
     * Reads the device id only below API 29, when the module service exists, is not in pre-init
     * mode and a decoded permission is granted; API 26+ calls getImei and older levels
     * getDeviceId. On API 29+ the empty string is cached, so the telephony service is never asked
     * again.
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // Any cached value, including the empty string, is returned; the log line is written only
        // for a non-empty one.
        if (sImei != null) {
            if(!TextUtils.isEmpty(sImei)) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + sImei);
            }
            return sImei;
        }
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String imei = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            imei ="";
        } else if (service != null && !service.isOnlyPreInit()&& ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei();
            }else {
                imei = tm.getDeviceId();
            }

            if(imei == null){
                sImei= "";
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
            }else{
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + imei);
            }
        }else {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        sImei = imei;
        return imei;
    }

    /**
     * Returns the subscriber id below API 29 when a decoded permission is granted, otherwise a
     * decoded default; nothing is cached, so every call queries the telephony service.
     */
    public static String getIMSI(Context context){
        String ret = StringDecoder.decode("");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            ret = tm.getSubscriberId();
        }
        return ret;
    }

    /**
     * firstInstallTime is in milliseconds since the epoch; it is read from this app's package
     * entry and cached once positive.
     */
    public static long getInstallTime(Context context) {
        if (sfirstInstallTime > 0L)
            return sfirstInstallTime;
        PackageManager pm = context.getPackageManager();
        long time = 0L;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
             time = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        sfirstInstallTime = time;
        return time;
    }

    /**
     * On API 23+ at least one of two decoded permissions must be granted (older levels grant at
     * install), and isLocationServiceOpen must report an enabled provider. Only last-known fixes
     * are read, never a fresh one; null is returned when a check fails or no enabled provider has
     * a fix, and null is not cached.
     */
    public static double[] getLocation(Context context) {
        if (sLocation != null) {
            return sLocation;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }

        if (!isLocationServiceOpen(context)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        List<String> providers = locationManager.getProviders(true);
        Location targetLocation = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // getAccuracy is a radius in metres, so smaller wins: a 12 m fix replaces a 40 m
                // one, and on a tie the earlier provider's fix is kept.
                if (targetLocation == null || targetLocation.getAccuracy() > location.getAccuracy()) {
                    targetLocation = location;
                }
            }
        }
        if (targetLocation != null) {
            double longitude = targetLocation.getLongitude();         //获取经度
            double latitude = targetLocation.getLatitude();         //获取纬度
            sLocation = new double[]{longitude, latitude};
            return sLocation;
        }
        return null;
    }

    /**
     * Chooses the lookup by API level: below 23 the Wi-Fi connection info, on API 23 alone a
     * command's output, on 24 and later a named interface's hardware address. An empty string is
     * non-null and is cached, while null leads to a retry next call.
     */
    public static String getMac(Context context) {
        if (sMac != null) {
            return sMac;
        }
        int osVersion = Build.VERSION.SDK_INT;
        String addr = null;
        if (osVersion < Build.VERSION_CODES.M) {
            addr = getMacDefault(context);
        } else if (osVersion < Build.VERSION_CODES.N) {
            addr = getMacAddress();
        } else {
            addr = getMacFromHardware();
        }
        if(addr != null){
            sMac = addr;
        }
        return sMac;
    }

    /**
     * Runs a decoded command in a separate process and returns the first line of its standard
     * output, trimmed; null means no output or an IOException while starting or reading.
     */
    private static String getMacAddress() {
        String strMacAddr = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader isr = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(isr);
            String line = "";
            // The loop ends on the first line read or at end of stream, so at most one line is
            // used, and a blank first line yields an empty string.
            while (null != line) {
                line = input.readLine();
                if (line != null) {
                    strMacAddr = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * Uses the application context for the Wi-Fi service. Returns an empty string for a null
     * context, null when connection info is missing or throws, else the reported address
     * upper-cased with Locale.ENGLISH so the case mapping does not depend on the device locale.
     */
    private static String getMacDefault(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Walks the network interfaces for the one whose name matches a decoded name, ignoring case,
     * formats each byte of its hardware address with a decoded pattern, then removes the last
     * character the formatting appended. Returns an empty string when that interface has no
     * hardware address or anything throws.
     */
    private static String getMacFromHardware() {
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (true) {
                NetworkInterface nif = all.nextElement();
                if (nif == null) {
                    break;
                }
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(""))) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (Byte b : macBytes) {
                    res1.append(String.format(StringDecoder.decode(""), b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Counts processors available to the runtime at this moment, which can be fewer than the
     * device has when some are offline.
     */
    public static int getNumberOfCPUCores() {
        return  Runtime.getRuntime().availableProcessors();
    }

    /**
     * Null until the task scheduled by initUserAgent has run.
     */
    public static String getUserAgentHttp(){
        return sUserAgentHttp;
    }

    public static String getUserAgentWeb(){
        return sUserAgentWeb;
    }

    /**
     * Schedules one background read of a decoded system property and the WebView default agent,
     * since WebSettings.getDefaultUserAgent can block while WebView loads. The guard only checks
     * that both fields are still null, so calls made before the task finishes schedule it again,
     * and a throw before either assignment leaves both null for a later call.
     */
    public static void initUserAgent(final Context context) {
        if (sUserAgentWeb == null && sUserAgentHttp == null) {
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 初始化。但是这块会做阻塞
                     */
                    try {
                        sUserAgentHttp = System.getProperty(StringDecoder.decode(""));
                        sUserAgentWeb = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * True when either of two decoded providers is enabled; with both off, getLocation returns
     * null before querying any provider.
     */
    private static boolean isLocationServiceOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(""));
        return firstProviderEnabled || secondProviderEnabled;
    }

    /**
     * True only when an active network exists and reports connected; a missing network, a null
     * manager or an exception gives false.
     */
    public static boolean isNetworkOK(Context context) {
        boolean ret = false;
        if (context != null) {
            try {
                ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (mCM != null) {
                    NetworkInfo ni = mCM.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        ret = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


    /**
     * Reads an integer from Settings.Secure under a decoded key, treating an absent setting as 0;
     * any non-zero value counts as on.
     */
    public static boolean isOpenDevelopmentSettings(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode("")
                , 0) != 0;
    }

    /**
     * adb 调试
     */
    public static boolean isOpenUsbDebug(Context context) {
        // Same test as isOpenDevelopmentSettings, against its own decoded key.
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode("")
                , 0) != 0;
    }

    /**
     * 检查是不是平板
     */
    private static boolean isPad(Context context) {
        // Masks the screen-layout size bits and compares them with LARGE, so LARGE and XLARGE
        // count as a tablet while SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Below API 19 returns true outright. Otherwise asks AppOpsManager about a decoded operation
     * for this app's uid and package and is true only for MODE_ALLOWED; other modes, or a lookup
     * that throws, give false.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
                int mode = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                            applicationInfo.uid, applicationInfo.packageName);
                    mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(""),
                            applicationInfo.uid, applicationInfo.packageName);
                }
                return (mode == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是不是平板
     */
    public static boolean isTablet(Context context) {
        // Computed once from the first context passed in; later contexts or configuration changes
        // do not change the result.
        if (!sCheckTablet) {
            sCheckTablet = true;
            sIsTablet = isPad(context);
        }
        return sIsTablet;
    }

    /**
     * Same connectivity check as isNetworkOK, but true only when the connected active network is
     * TYPE_WIFI; a connected mobile network gives false.
     */
    public static boolean isWifiEnable(Context context) {
        boolean flag = false;
        if (context != null) {
            try {
                ConnectivityManager mCM = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (mCM != null) {
                    NetworkInfo ni = mCM.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        int type = ni.getType();
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 获取语言
     */
    public static String language(Context context) {
        // The default locale is read once here and supplies the language in both branches below.
        Locale locale = Locale.getDefault();
        String language = null;
        try {
            TelephonyManager m = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (m != null) {
                language = m.getSimCountryIso();
                if (language != null && !language.equals("")) {
                    // Pairs the locale language with the SIM country through a decoded pattern,
                    // both lower-cased; for language "zh" and SIM country "CN" the arguments are
                    // "zh" and "cn".
                    language = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), language.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // Falls back to the locale's own country when the SIM gave nothing or the telephony call
        // threw.
        if (language == null || language.equals("")) {
            language = String.format(StringDecoder.decode(""), locale.getLanguage().toLowerCase(), locale.getCountry()
                    .toLowerCase());
        }
        if (language == null) {
            language = StringDecoder.decode("");
        }
        return language;
    }

    /**
     * 获取本地信息
     */
    public static String local(Context context) {
        String iso = null;
        try {
            TelephonyManager m = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
            if (m != null) {
                iso = m.getSimCountryIso();
            }
        } catch (Throwable e) {
        }

        if (iso == null || iso.equals("")) {
            iso = Locale.getDefault().getCountry().toLowerCase();
        }

        return iso;
    }
    /**
     * Calls userA with checkBii true, so the result is true for an odd final character of the
     * Android ID.
     */
    public static boolean singularUserA(){
        return userA(true);
    }
    /**
     * Splits users by the parity of the last character's UTF-16 code in the Android ID from
     * NetSeverUtils: odd returns checkBii, even returns its negation, and a missing application or
     * empty ID returns false. For example '7' is 55, odd, so userA(true) is true, while '4' is 52,
     * even, so userA(true) is false.
     */
    public static boolean userA(boolean checkBii){
        Application application = ModuleService.getService(IModuleSceneAdService.class).getApplication();
        String androidId = application== null ?"" : NetSeverUtils.getAndroidId(application);
        if(TextUtils.isEmpty(androidId)){
            return false;
        }
        char c = androidId.charAt(androidId.length()-1);
        boolean result = checkBii;
        if(c %2!=1){
            result = !result;
        }
        LogUtils.logd(null, StringDecoder.decode("") + c +StringDecoder.decode(""));
        return result;
    }
}
