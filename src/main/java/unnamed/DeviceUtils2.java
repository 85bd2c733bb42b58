/*
 * Static helpers that read device, SIM, network, locale, clipboard and display details from
 * Android system services and system properties, plus small actions such as copying text,
 * requesting a runtime permission and sizing a status-bar view. Most strings handed to the
 * platform, such as service names, property keys, permission names and separators, come from
 * StringDecoder.decode rather than being written inline. Three static fields cache results across
 * calls: userAgent, imei and statusBarHeight, each with its own "not yet known" value. getRomType
 * relies on the private reflective getSystemProperty on newer API levels and on a properties file
 * on older ones.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.tool.utils.OSUtilsEx;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

public class DeviceUtils2 {
    /**
     * ROM_CODE_1 is what getRomType returns when no property group matches or when the properties
     * file cannot be read.
     */
    public static final int ROM_CODE_1 = 1; // 默认值
    public static final int ROM_CODE_2 = 2;
    public static final int ROM_CODE_3 = 3;
    public static final int ROM_CODE_4 = 4;
    public static final int ROM_CODE_5 = 5;
    public static final int ROM_CODE_6 = 6;

    /**
     * getRomType probes these keys in groups: A to C, D (whose value must contain PROP_VALUE_D)
     * with E to G, H to J, and K to M.
     */
    private static final  String PROP_KEY_A       = StringDecoder.decode("");
    private static final  String PROP_KEY_B       = StringDecoder.decode("");
    private static final  String PROP_KEY_C       = StringDecoder.decode("");
    private static final  String PROP_KEY_D       = StringDecoder.decode("");
    private static final  String PROP_VALUE_D     = StringDecoder.decode("");
    private static final  String PROP_KEY_E       = StringDecoder.decode("");
    private static final  String PROP_KEY_F       = StringDecoder.decode("");
    private static final  String PROP_KEY_G       = StringDecoder.decode("");
    private static final  String PROP_KEY_H       = StringDecoder.decode("");
    private static final  String PROP_KEY_I       = StringDecoder.decode("");
    private static final  String PROP_KEY_J       = StringDecoder.decode("");
    private static final  String PROP_KEY_K       = StringDecoder.decode("");
    private static final  String PROP_KEY_L       = StringDecoder.decode("");
    private static final  String PROP_KEY_M       = StringDecoder.decode("");

    /**
     * Set once, either by setUserAgent or by getUserAgent on the main thread, and kept for the
     * process lifetime.
     */
    private static String userAgent; //UA
    /**
     * Empty means not fetched yet; getImei stores the first non-empty result here.
     */
    private static String imei = "";
    /**
     * -1 marks "not computed"; getStatusBarHeight replaces it only after a successful lookup.
     */
    private static int statusBarHeight = -1;

    public static String getSimOperator2(Context context) {
        String result = StringDecoder.decode("");
        // A null context, or any Throwable from the service lookup or the call, yields the decoded
        // default value instead.
        if(null == context)
        {
            return result;
        }else{
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));// 取得相关系统服务
                result = telManager.getSimOperator();
            } catch (Throwable e) {
            }
            return result;
        }
    }
    public static String getAndroidId(Context context) {
        // Unlike getAndroidIdSafe, this dereferences context without a null check.
        String androidId = Settings.Secure.getString(
                context.getContentResolver(), StringDecoder.decode(""));
        return androidId;
    }

    private static String getSystemProperty(String propName, String def) {
        // Loads a class by its decoded name and calls its decoded two-String method with the
        // property name and default; any reflection failure returns def.
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getMethod = clazz.getMethod(StringDecoder.decode(""), String.class, String.class);
            // The class object is passed as the receiver, which invoke ignores when the method is
            // static.
            return (String) getMethod.invoke(clazz, propName, def);
        } catch (Exception e) {
            return def;
        }
    }

    // 复制到剪贴板
    public static void copyToClipboard(Context context, String str) {
        // Exceptions, including a null or wrongly typed service, are swallowed, so a failed copy
        // is silent.
        try {
            ClipboardManager cm = (ClipboardManager) context
                    .getSystemService(StringDecoder.decode(""));
            cm.setText(str);
        } catch (Exception e) {
        }
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取当前手机系统时区名称
     * @return 时区
     */
    public static String getTimeZoneName() {
        TimeZone tz = TimeZone.getDefault();
        // false asks for the standard-time name, so the daylight-saving variant is never returned;
        // SHORT gives the abbreviated form.
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    public static String getAndroidIdSafe(Context context) {
        if (context == null) {
            return null;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(""));
        return androidId;
    }

    public static String getLocaleCountry(Context context) {
        String country = null;
        Locale locale = Locale.getDefault();

        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(StringDecoder.decode(""));
            // The assignment inside the condition means an empty SIM ISO code leaves country as
            // "", which the check below then replaces with the locale's country.
            if(tm != null && (country = tm.getSimCountryIso()) != null && !country.equals(""))
                country = String.format(StringDecoder.decode(""), new Object[]{locale.getLanguage().toLowerCase(), country.toLowerCase()});
        } catch (Throwable e) {
        }

        // Reached when there is no telephony service, no SIM country, or the lookup threw; both
        // parts come from Locale.getDefault.
        if(country == null || country.equals(""))
            country = String.format(StringDecoder.decode(""), new Object[]{locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase()});

        if(country == null)
            country = StringDecoder.decode("");

        return country;
    }

    /**
     * 获取手机分辨率
     */
    public static String getScreenResolution(Context context) {
        // Metrics come from the default display, so a 1080 by 2340 screen yields "1080", the
        // decoded separator, then "2340".
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(StringDecoder.decode(""))).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        return width + StringDecoder.decode("") + height;
    }

    public static String getWifiSsid(Context context){
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        wm.getWifiState();
        WifiInfo activeNetwork = wm.getConnectionInfo();
        if (activeNetwork != null) {
            // Every occurrence of the decoded string is removed from the SSID before it is
            // returned.
            return activeNetwork.getSSID().replace(StringDecoder.decode(""),"");
        }
        return null;
    }

    public static void setViewHeightToStatusBar(Context context, View mStatusView){
        // Below KitKat, or when the view has no layout params yet, the view is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams para = mStatusView.getLayoutParams();
            // If the reflective lookup failed, this is -1, which equals
            // ViewGroup.LayoutParams.MATCH_PARENT.
            int statusBarHeight = DeviceUtils2.getStatusBarHeight(context);
            if(null == para)
            {
                return;
            }
            para.height = statusBarHeight;
            mStatusView.setLayoutParams(para);
        }
    }

    // 判断当前的Wifi连接是否可用
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        try {
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                if (connectivityManager != null) {
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // True only for an active network that is both connected and of TYPE_WIFI; a
                    // connected mobile network returns false.
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static void requestPermission(Activity activity) {
        if (activity != null) {
            // Runtime permissions exist only from Marshmallow on; earlier versions grant at
            // install, so nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkStatus = ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(""));
                if (checkStatus != PackageManager.PERMISSION_GRANTED) {
                    // Request code 0 is what the activity's onRequestPermissionsResult will
                    // receive for this request.
                    ActivityCompat.requestPermissions(activity, new String[]{StringDecoder.decode("")}, 0);
                }
            }
        }
    }

    /**
     * 获取网络类型。返回 empty，则是没网络
     */
    public static String getNetworkType(Context context) {
        // Stays empty when there is no active network or when anything throws, which callers read
        // as "no network".
        String networkType = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo ni = cm.getActiveNetworkInfo();

            if(ni == null){
                return networkType;
            }else if(ni.getType() == ConnectivityManager.TYPE_WIFI){
                networkType = StringDecoder.decode("");
            }else if(ni.getType() == ConnectivityManager.TYPE_MOBILE){
                // Mobile subtypes fall into three labels: CDMA, EDGE, iDEN, GPRS and 1xRTT share
                // one; UMTS, EVDO 0/A and the HSPA family share another; every other subtype, LTE
                // included, takes the default label.
                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = StringDecoder.decode("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = StringDecoder.decode("");
                        break;
                    default:
                        networkType = StringDecoder.decode("");
                }
            }else{
                // Any connected type that is neither Wi-Fi nor mobile gets its own label.
                networkType = StringDecoder.decode("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }


    public static int getRomType() {
        int ROM_CODE = 0;

        // Above API 25 properties are read through getSystemProperty; otherwise they come from a
        // file under the system root directory. The two paths test the groups in different orders,
        // so a device with both an A and an H key gets ROM_CODE_3 here but ROM_CODE_2 below.
        if  (Build.VERSION.SDK_INT > 25) {
            // A property set to an empty string counts as absent on this path, whereas the file
            // path below counts any present key, even one with an empty value.
            if(!TextUtils.isEmpty(getSystemProperty(PROP_KEY_H, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_I, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_J, ""))){
                ROM_CODE = ROM_CODE_3;
            }else if(!TextUtils.isEmpty(getSystemProperty(PROP_KEY_A, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_B, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_C, ""))){
                ROM_CODE = ROM_CODE_2;
            }else if((!TextUtils.isEmpty(getSystemProperty(PROP_KEY_D, ""))
                    && getSystemProperty(PROP_KEY_D, "").contains(PROP_VALUE_D))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_E, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_F, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_G, ""))){

                ROM_CODE = ROM_CODE_5;
            }else if(!TextUtils.isEmpty(getSystemProperty(PROP_KEY_K, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_L, ""))
                    || !TextUtils.isEmpty(getSystemProperty(PROP_KEY_M, ""))){
                ROM_CODE = ROM_CODE_6;
            }else{
                ROM_CODE = ROM_CODE_1;
            }
            return ROM_CODE;
        } else {
            FileInputStream fis = null;
            Properties prop = null;
            try {
                fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode("")));
                prop = new Properties();
                prop.load(fis);
                if (prop.getProperty(PROP_KEY_A) != null
                        || prop.getProperty(PROP_KEY_B) != null
                        || prop.getProperty(PROP_KEY_C) != null) {
                    ROM_CODE = ROM_CODE_2;
                } else if ((prop.getProperty(PROP_KEY_D) != null
                        && prop.getProperty(PROP_KEY_D).contains(PROP_VALUE_D))
                        || prop.getProperty(PROP_KEY_E) != null
                        || prop.getProperty(PROP_KEY_F) != null
                        || prop.getProperty(PROP_KEY_G) != null) {
                    ROM_CODE = ROM_CODE_5;
                } else if (prop.getProperty(PROP_KEY_H) != null
                        || prop.getProperty(PROP_KEY_I) != null
                        || prop.getProperty(PROP_KEY_J) != null) {
                    ROM_CODE = ROM_CODE_3;
                } else if (prop.getProperty(PROP_KEY_K) != null
                        || prop.getProperty(PROP_KEY_L) != null
                        || prop.getProperty(PROP_KEY_M) != null) {
                    ROM_CODE = ROM_CODE_6;
                }else {
                    ROM_CODE = ROM_CODE_1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A missing or unreadable file, or any parse error, reports the default code
                // rather than failing.
                ROM_CODE = ROM_CODE_1;
            } finally {
                // The stream is closed on every exit from the try; an IOException on close is only
                // logged.
                try {
                    if(fis != null){
                        fis.close();
                    }
                    if(prop != null){
                        prop.clear();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return ROM_CODE;
        }
    }





    /**
     * Instantiates a class by its decoded name, reads a public field holding a resource id, and
     * converts that dimension to pixels.
     */
    public static int getStatusBarHeight(Context context) {
        // 避免重复计算
        if(statusBarHeight != -1) return statusBarHeight;

        try {
            Class<?> c = Class.forName(StringDecoder.decode(""));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(""));
            // The field value is parsed through its string form, so a value that is not an integer
            // throws and is caught below.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static void setUserAgent(String useragent)
    {
        // Only the first non-empty value is kept; later calls are ignored while userAgent is set.
        if(TextUtils.isEmpty(userAgent))
            userAgent = useragent;
    }

    public static String getDefaultBrowserPackage(Context ctx){
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addCategory(StringDecoder.decode(""));
        PackageManager pm = ctx.getPackageManager();
        // Flags 0 resolve to the preferred handler for the decoded action and category.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        if(info == null || info.activityInfo == null)
            return null;
        // A resolved package matching one specific decoded name is treated the same as no default
        // browser.
        if(info.activityInfo.packageName.equals(StringDecoder.decode("")))
            return null;
        return info.activityInfo.packageName;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try
        {
            if (context != null)
            {
                ConnectivityManager cm = (ConnectivityManager)context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                if (cm != null)
                {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // Null context or null manager fall through to false, as does an active
                    // network that is missing or not connected.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        return false;
                    }
                    return true;
                }
            }
        }
        catch (NoSuchFieldError e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static String getClipboardText(Context context) {
        String result = null;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
        // Returns null when there is no clipboard service or no text on it; context itself is not
        // null-checked.
        if (clipboard != null && clipboard.getText() != null) {
            result = clipboard.getText().toString();
        }
        return result;
    }

    public static String getRomVersion() {
        OSUtilsEx.ROM rom = OSUtilsEx.getRom();
        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        int baseVersion = rom.getBaseVersion();
        // -1 base version is omitted, so name "X" and version "1.2" give "X 1.2", or "X 14 1.2"
        // with base version 14.
        if (baseVersion == -1) {
            return romInfo.getName() + " " + romInfo.getVersion();
        } else {
            return romInfo.getName() + " " + baseVersion + " " + romInfo.getVersion();
        }
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    // 获取国家码
    public static String getSimCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(StringDecoder.decode(""));
            if (tm != null) {
                // A SIM country that is null makes toLowerCase throw, which is caught and handled
                // by the locale fallback below.
                country = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }

        // With an empty SIM ISO code and locale country "US" the result is "us".
        if (country == null || country.equals("")) {
            Locale locale = Locale.getDefault();
            country = locale.getCountry().toLowerCase();
        }
        return country;
    }

    //获取手机品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取IMEI信息
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {

        // A null or empty stored value is not treated as cached, so every call repeats the checks
        // below until a non-empty IMEI is read.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }



        // From API 29 on, the method returns "" before any permission check or telephony call.
        if (Build.VERSION.SDK_INT >= 29){
            return "";
        }

        // Without the decoded permission nothing is read and "" is returned, leaving the cache
        // empty.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        // API 26 and later use getImei; older versions use getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = manager.getImei();
        } else {
            imei = manager.getDeviceId();
        }

        return imei;

    }

    public static String getUserAgent(Context context)
    {
        // A WebView may only be created on the main thread; from another thread this returns
        // whatever is cached, possibly null.
        if ((TextUtils.isEmpty(userAgent)) && (Looper.getMainLooper() == Looper.myLooper())) {
            try {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userAgent;
    }


    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        // Returns the zone ID form such as "Asia/Shanghai", unlike getTimeZoneName's short display
        // name.
        return tz.getID();
    }

    /**
     * 通过资源标识获取尺寸，找不到资源时返回 0
     */
    public static int getNavBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the decoded resource does not exist, in which case the
        // result stays 0; the identifier is looked up a second time to read the size.
        if (context.getResources()
                .getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) != 0) {
            int resourceId = context.getResources()
                    .getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



}
