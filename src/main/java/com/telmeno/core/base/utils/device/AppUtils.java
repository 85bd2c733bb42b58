/*
 * Static helpers that query the package manager, activity manager and usage-stats service about
 * installed apps, processes, tasks and services, and that build or start intents for installing an
 * APK, launching apps, opening URLs and opening other screens. Each public method times itself
 * from a System.currentTimeMillis() stamp and prints the elapsed milliseconds only when they
 * exceed LOG_TIME. Most lookups catch exceptions and return null, 0, "" or false instead of
 * throwing. gotoInstall builds its intent with createInstallIntent, several go-to methods start
 * through startActivitySafely, and isOpenUsageState delegates to queryUserState. The only shared
 * mutable state is the install time cached by getUserInstallTime.
 */
package com.telmeno.core.base.utils.device;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.StringDecoder;

/**
 * Every method repeats one timing pattern. It records stime on entry, and before each return it
 * compares the time elapsed since then with LOG_TIME and prints it to standard output when larger.
 * Any new return path needs the same lines to be timed.
 */
public class AppUtils {

    // 耗时日志阈值
    private static final long LOG_TIME = 1660044473374L;
    
    /**
     * Process-wide cache for getUserInstallTime. Zero means nothing is cached yet, so a lookup
     * that fails or yields 0 is repeated on the next call.
     */
    private static long sInstallTime;

    /**
     * 创建一个安装intent
     * @param context 上下文
     * @param apkFile apk文件
     * @return
     */
    public static Intent createInstallIntent(Context context, File apkFile) {
        long stime=System.currentTimeMillis();
        // The action comes from StringDecoder. The intent is created and flagged before any
        // checks, so even the early return hands back a non-null intent, only without data or
        // type.
        Intent installIntent = new Intent(StringDecoder.decode(""));
        // NEW_TASK lets gotoInstall start this intent from the application context. The read grant
        // lets the receiving activity open a content URI produced by FileProvider.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 检测文件是否存在
        if (context == null || !apkFile.exists() || !apkFile.isFile()) {
            // Reached for a null context, or when apkFile is missing or is not a regular file,
            // such as a directory. apkFile itself must be non-null, because exists() is called on
            // it whenever context is non-null.
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return installIntent;
        }
        // A content URI is used only when both the app's targetSdkVersion and the device's SDK_INT
        // are at least 24. If either is lower the file branch runs; for example, targetSdk 28 on
        // an API 23 device produces a file URI.
        Uri uri = null;
        // 7.0及以上使用FileProvider
        if (context.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus a decoded suffix, and it has to match a
            // FileProvider declared for this app. getUriForFile throws if no configured root
            // covers apkFile.
            uri = FileProvider.getUriForFile(context, context.getPackageName()+StringDecoder.decode(""), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }

        // The MIME type is decoded as well. setDataAndType sets both together, because calling
        // setData and setType separately makes each one clear the other.
        installIntent.setDataAndType(uri, StringDecoder.decode(""));
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return installIntent;
    }

    /**
     * 获取所有安装的非系统应用
     * @param context
     * @return 包名列表
     */
    @SuppressWarnings("unused")
    public static List<String> getAllInstallPackage(Context context) {
        long stime=System.currentTimeMillis();
        // A null context gives null. A valid context always gives a list, which may be empty.
        if (context == null) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return null;
        }
        //得到PackageManager
        PackageManager pm = context.getPackageManager();

        // Flags 0 requests only basic PackageInfo; each entry's applicationInfo supplies the flags
        // tested below.
        List<PackageInfo> packinfos = pm.getInstalledPackages(0);
        List<String> packinfos2 = new ArrayList<>();
        for (PackageInfo pinfo : packinfos) {
            int flags = pinfo.applicationInfo.flags;
            // A package is kept only when the FLAG_SYSTEM bit is clear. For example, flags holding
            // only FLAG_ALLOW_BACKUP pass, while any flags value that includes FLAG_SYSTEM is
            // dropped.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0) {    //非系统应用
                String packname = pinfo.packageName;
                packinfos2.add(packname);
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return packinfos2;
    }
    
    /**
     * 获取软件第一次启动的时间，它不会经过时间校准
     * @param context
     * @return 1970至今的毫秒值
     */
    public static long getAppFirstLaunchTime(Context context){
        long stime=System.currentTimeMillis();
        // The preferences file name and the key come from StringDecoder, and the same key is read
        // and written below.
        SharePrefenceUtils sharePrefenceUtils=new SharePrefenceUtils(context, StringDecoder.decode(""));
        long startTime = sharePrefenceUtils.getLong(StringDecoder.decode(""));
        // A stored 0 is treated as "never launched". The current wall-clock time is written once,
        // and every later call returns it until that preference is cleared. For example, a first
        // call at time T stores T, and a call a week later still returns T.
        if(startTime==0){
            startTime=System.currentTimeMillis();
            sharePrefenceUtils.putLong(StringDecoder.decode(""), startTime);
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return startTime;
    }

    /**
     * 根据包名，获取Appicon
     * @param context 上下文
     * @param pkgName 包名
     * @return
     */
    public static Drawable getAppIcon(Context context, String pkgName) {
        long stime=System.currentTimeMillis();
        // Null context or package name returns null before the package manager is touched.
        if (context == null || pkgName == null) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return null;
        }
        try {
            PackageManager packManager = context.getPackageManager();
            
            // getApplicationInfo throws for an unknown package, and the first catch logs that.
            // Loading a large icon can raise OutOfMemoryError, which the second catch swallows
            // without logging. Both paths end in null.
            Drawable icon = packManager.getApplicationInfo(pkgName, 0).loadIcon(packManager);
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError ooe){
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return null;
    }

    /**
     * 获取安装包的图标Id
     *
     * @param context
     * @param packageName
     * @return
     */
    public static int getAppIconRes(Context context, String packageName) {
        long stime=System.currentTimeMillis();
        if (context == null || packageName == null) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return 0;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // Performs the same lookup as getAppIcon but returns only the icon resource id, which
            // belongs to the target package's resources, not this app's. 0 comes back both when no
            // icon is set and when the lookup fails.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            int ftime = applicationInfo.icon;
            long ftime2=System.currentTimeMillis()-stime;
            if(ftime2>LOG_TIME){
                System.out.println(ftime2+"");
            }
            return ftime;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oe){
        }

        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return 0;
    }

    /**
     * 根据包名获取软件名称
     * @param context 上下文
     * @param packageName 包名
     * @return
     */
    public static String getAppName(Context context, String packageName) {
        long stime=System.currentTimeMillis();
        // "" is returned whenever the lookup throws, because every Exception is caught. That
        // includes the NullPointerException from a null context and the error for an unknown
        // package.
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            //注意，查找和上面一样
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        } 
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return appName;
    }

    /**
     * 根据包名获取版本编号
     * @param context 上下文
     * @param packageName 包名
     * @return
     */
    public static int getAppVersionCode(Context context, String packageName) {
        long stime=System.currentTimeMillis();
        // Stays 0 when the package can't be found or context is null, so 0 also means unknown.
        // Only the int versionCode field is read.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     * @param context 上下文
     * @param packageName 包名
     * @return
     */
    public static String getAppVersionName(Context context, String packageName) {
        long stime=System.currentTimeMillis();
        // "" is the fallback for any exception. A package that is found but has no versionName set
        // yields whatever the field holds, which can be null, rather than "".
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return versionName;
    }
    


    /**
     * 获得ComponentName的Icon
     * @param context 上下文
     * @param componentName 指定的ComponentName
     * @return
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName){
        long stime=System.currentTimeMillis();
        // A null context or component returns null without any lookup.
        if (context == null || componentName == null)  {

            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // getActivityIcon throws when the component can't be found. That exception and an
            // OutOfMemoryError both lead to the null at the end.
            Drawable ftime= pm.getActivityIcon(componentName);
            long ftime2=System.currentTimeMillis()-stime;
            if(ftime2>LOG_TIME){
                System.out.println(ftime2+"");
            }
            return ftime;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oe){
        }

        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return null;
    }
    /**
     * 获取当前进程的名字，当前进程的pid可以使用android.os.Process.myPid();获取
     * 任何一个进程都可获取
     *
     * @param context
     * @return
     */
    public static String getCurProcessName(Context context) {
        long stime=System.currentTimeMillis();
        // From API 28, Application.getProcessName gives the name directly. An empty result falls
        // through to the file read below.
        if(android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.P) {
            String currentProcessName = Application.getProcessName();
            if (!TextUtils.isEmpty(currentProcessName)) {
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return currentProcessName;
            }
        }
        String cmdline="";
        try {
            // Reads the first line of a file whose path is built from decoded text around this
            // process's pid. A missing file, a file with no lines (readLine returns null and trim
            // throws) or an empty line all continue to the activity-manager search.
            BufferedReader reader =
                    new BufferedReader(new FileReader(new File(StringDecoder.decode("")+android.os.Process.myPid()+StringDecoder.decode(""))));
            cmdline  = reader.readLine().trim();
            reader.close();
            if(!TextUtils.isEmpty(cmdline)){
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return cmdline;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Third step: find this pid in the activity manager's list of running processes.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesslist = activityManager .getRunningAppProcesses();
        // The reflective lookup is reached only when getRunningAppProcesses returns null. A
        // non-null list with no entry for this pid returns null straight away.
        if (runningAppProcesslist != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesslist) {
                if (appProcess.pid == pid) {
                    String ftime= appProcess.processName;
                    long ftime2=System.currentTimeMillis()-stime;
                    if(ftime2>LOG_TIME){
                        System.out.println(ftime2+"");
                    }
                    return ftime;
                }
            }
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return null;
        }

        // Last resort, used only when the activity manager gave no list at all.
        String ftime= getCurrentProcessNameByActivityThread();
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }


    public static String getCurrentProcessNameByActivityThread() {
        long stime=System.currentTimeMillis();
        String processName = null;
        try {
            // Loads a class without initializing it, then looks up a declared no-argument method
            // on it; the class and method names are both decoded strings. setAccessible allows the
            // call even if the method isn't public.
            @SuppressLint("PrivateApi")
            Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""));
            declaredMethod.setAccessible(true);
            // invoke(null) works only for a static method. A non-String result leaves null, and
            // any Throwable, including a missing class or method, is swallowed and also gives
            // null.
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return processName;
    }
    /**
     * 根据包名获取Intent
     * @param clspackage 包名
     * @param activity 上下文
     * @return
     */
    public static Intent getIntentForPkgname(String clspackage, Context activity) {
        long stime=System.currentTimeMillis();
        if(clspackage==null||activity==null){
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return null;
        }
        // getLaunchIntentForPackage returns null when the package isn't installed or has no
        // launcher entry. Callers must therefore check the result even after passing non-null
        // arguments.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(clspackage);
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return intent;
    }

    /**
     * 获取SD卡的地址,
     * @return 若存在,返回地址,否则返回null;
     */
    public static String getSdcardDir() {
        long stime=System.currentTimeMillis();
        // Compares the external storage state case-insensitively with a decoded value. On a match
        // it returns the primary external storage directory's path; otherwise it returns null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            String fileDir = Environment.getExternalStorageDirectory().toString();
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return fileDir;
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return null;
    }
    
    /**
     * 获取用户操作时间,即应用安装时间
     */
    public static long getUserInstallTime(Context context){
        long stime=System.currentTimeMillis();
        long installTime = 0;
        // A cached non-zero value is returned without querying the package manager again.
        if(sInstallTime!=0){
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return sInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // firstInstallTime is the epoch-millisecond time this package was first installed, and
            // updates don't change it. lastUpdateTime is only logged.
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            installTime = info.firstInstallTime;
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + info.firstInstallTime + StringDecoder.decode("") + info.lastUpdateTime);
            // The value is cached only after a successful lookup; on failure 0 is returned and the
            // next call tries again. context must be non-null, because getPackageManager is called
            // before the try.
            sInstallTime=installTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return installTime;
    }

    /**
     * 跳转无障碍服务设置页面
     * @param context 上下文
     */
    public static void gotoAccessibilitySettings(Context context) {
        long stime=System.currentTimeMillis();
        // The settings action is decoded. NEW_TASK permits starting from a non-Activity context,
        // and startActivitySafely swallows any failure without reporting it to the caller.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
    }

    /**
     * 打开浏览器
     * @param context
     * @param url 页面url
     * @return 
     */
    public static boolean gotoBrowser(Context context, String url) {
        long stime=System.currentTimeMillis();
        // A null url returns false without parsing.
        if (url == null) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        boolean success = false;
        // The intent pairs a decoded action with the parsed URI. If startActivity throws, for
        // instance because no activity handles the URI, the result stays false; a null context
        // also throws inside the try and gives false.
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return success;
    }

    /**
     * 跳转相机
     * @param context 上下文
     */
    public static void gotoCamera(Context context) {
        long stime=System.currentTimeMillis();
        // The permission name is decoded. When it is granted, the decoded action is started
        // directly rather than through startActivitySafely, so a missing handler throws to the
        // caller.
        if(ContextCompat.checkSelfPermission(context, StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if(context instanceof Activity){
            // Without the permission, and only from an Activity, a request with code 1001 is
            // raised. The answer arrives in that Activity's onRequestPermissionsResult, and
            // nothing is opened here, so the caller must call again after a grant. From any other
            // Context, nothing happens.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{StringDecoder.decode("")}, 1001);
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
    }

    /**
     * 跳转到谷歌市场
     * @param context 上下文
     * @param packageName 跳转的应用包名
     */
    public static void gotoGooglePlay(Context context, String packageName) {
        long stime=System.currentTimeMillis();
        // First attempt: a decoded prefix followed by packageName as the data, with a decoded
        // action.
        Uri uri = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is checked before each start. If neither URI resolves, nothing is
        // started and no error surfaces.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // The second attempt replaces only the data, keeping the same action, and puts a
            // different decoded prefix before packageName.
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
    }

    /**
     * 跳转安装
     * @param context 上下文
     * @param fromFile 需要安装的APK文件
     * @return 是否跳转成功
     */
    public static boolean gotoInstall(Context context, File fromFile) {
        long stime=System.currentTimeMillis();
        // The intent is built with the caller's context and then started from the application
        // context, which relies on the NEW_TASK flag that createInstallIntent sets. context must
        // be non-null here, even though createInstallIntent itself tolerates null.
        Intent intentNormal = createInstallIntent(context, fromFile);
        // true only means startActivity didn't throw, not that anything was installed. A missing
        // file still produces an intent, just one with no data.
        boolean ftime = startActivitySafely(context.getApplicationContext(), intentNormal);
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }

    /**
     * 跳转市场评分
     * @param context
     */
    public static void gotoMarketRate(Context context) {
        long stime=System.currentTimeMillis();
        // Uses the same two-step resolve-then-start sequence as the method above that takes a
        // packageName, but always for this app's own package and with its own decoded prefixes and
        // action.
        Uri uri = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent marketApplistIntent = new Intent(StringDecoder.decode(""));
        marketApplistIntent.setData(uri);
        marketApplistIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketApplistIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, marketApplistIntent);
        } else {
            marketApplistIntent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            marketApplistIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (marketApplistIntent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, marketApplistIntent);
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
    }

    /**
     * 跳转电话拨打页面
     * @param context 上下文
     */
    public static void gotoPhoneCall(Context context){
        long stime=System.currentTimeMillis();
        // The action is decoded, and the intent is started directly rather than through
        // startActivitySafely, so a missing handler throws to the caller.
        Intent intent =new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
    }

    /**
     * 跳转应用统计权限
     * @param context 上下文
     */
    public static void gotoUsageSetting(Context context) {
        long stime=System.currentTimeMillis();
        // Follows the same pattern as gotoAccessibilitySettings, with a different decoded action.
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
    }
    /**
     * 试图判断指定componentName是不是个Activity
     * @param context 上下文
     * @param componentName  指定的ComponentName
     * @return
     */
    public static boolean isActivity(Context context, ComponentName componentName){
        long stime=System.currentTimeMillis();
        if (context == null || componentName == null) {

            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        try {
            boolean ftime = false;
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            // With an explicit component set, queryIntentActivities returns an entry only if an
            // activity by that name exists. A service, a receiver or a missing class gives an
            // empty list and false.
            intent.setComponent(componentName);
            List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                ftime = true;
            }
            long ftime2=System.currentTimeMillis()-stime;
            if(ftime2>LOG_TIME){
                System.out.println(ftime2+"");
            }
            return ftime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }
    
    /**
     * 判断指定的activity是否在栈顶
     * @param context 上下文
     * @param activity 指定的Activity
     * @return
     */
    public static boolean isActivityTop(Context context, String activity) {
        long stime=System.currentTimeMillis();
        try {
            // The service name is decoded, and at most the top task is requested. An empty list
            // (get(0) throws), a null manager or a null topActivity all throw, are caught and give
            // false.
            ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
            ActivityManager.RunningTaskInfo cinfo = am.getRunningTasks(1).get(0);
            // Compares fully qualified class names, so activity must be given in that form. For
            // example, a bare class name without its package never matches.
            String className = cinfo.topActivity.getClassName();
            boolean ftime = className.equals(activity);
            long ftime2=System.currentTimeMillis()-stime;
            if(ftime2>LOG_TIME){
                System.out.println(ftime2+"");
            }
            return ftime;
        } catch (Exception ex) {
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }
    
    /**
     * 判断app是否在前台
     * @param context 上下文
     * @return 如果返回true,则是在前台，否则再后台或发生异常
     */
    public static boolean isAppForeground(Context context) {
        long stime=System.currentTimeMillis();
        try {
            // The service is looked up through the application context, under a decoded name.
            final ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return false;
            }
            final String packageName = context.getPackageName();
            // The first process whose name equals the package name decides. A process whose name
            // only starts with the package name, such as one with a suffix after a colon, doesn't
            // match.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)) {
                    // Only IMPORTANCE_FOREGROUND counts. A process that is merely visible returns
                    // false.
                    boolean ftime= appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    long ftime2=System.currentTimeMillis()-stime;
                    if(ftime2>LOG_TIME){
                        System.out.println(ftime2+"");
                    }
                    return ftime;
                }
            }
        } catch (Exception e) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        // Reached when no process matches, for example when the main process isn't in the list,
        // and also gives false.
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }

    /**
     * 判断软件是否安装
     * @param context 上下文
     * @param pkgName 包名
     * @return
     */
    public static boolean isAppInstall(Context context, String pkgName) {
        long stime=System.currentTimeMillis();
        if (context == null || pkgName == null) {

            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }

        boolean ftime= pinfo != null;
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }


    /**
     * 判断是否存活在后台
     *
     * @return
     */
    public static boolean isBackground() {
        long stime=System.currentTimeMillis();
        // Uses the application-wide context from BaseApplicationProxy instead of a parameter. The
        // result starts at true, so a null manager, a null list or no matching process all report
        // background.
        final ActivityManager am = (ActivityManager) BaseApplicationProxy.getContext().getSystemService(StringDecoder.decode(""));
        boolean ftime = true;

        if (am != null) {
            String packName = BaseApplicationProxy.getContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
            if (procList == null) {
                long ftime2=System.currentTimeMillis()-stime;
                if(ftime2>LOG_TIME){
                    System.out.println(ftime2+"");
                }
                return true;
            }
            // Every process named exactly like the package is examined, and the last match
            // decides. FOREGROUND or VISIBLE gives false; BACKGROUND or any other importance, for
            // example SERVICE, gives true.
            for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                if (procInfo == null) {
                    continue;
                }
                String procName = procInfo.processName;
                if (!procName.equals(packName)) {
                    continue;
                }
                int procImp = procInfo.importance;
                if (procImp == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    ftime = true;
                    continue;
                }
                if (procImp == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || procImp == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    ftime = false;
                } else {
                    ftime = true;
                }
            }
        }

        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }

    /**
     * 判断应用是不是想要的邮箱
     * @param context 上下文
     * @param pkgName 包名
     * @return
     */
    public static boolean isEmailApp(Context context, String pkgName) {
        long stime=System.currentTimeMillis();
        // Both null and "" return false before any query.
        if (pkgName == null || TextUtils.isEmpty(pkgName)) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        // The URI and the action both come from StringDecoder, so those two values alone decide
        // which apps count as matches. MATCH_DEFAULT_ONLY restricts the query to activities that
        // accept the default category.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent senderIntent = new Intent(StringDecoder.decode(""), uri);
        PackageManager pm = context.getPackageManager();
        // 查询handle指定intent的activity集合，即有哪些应用可以处理这个intent，最后一个参数是flags。
        List<ResolveInfo> infos = pm.queryIntentActivities(senderIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // 遍历判断是否包括了目标应用
        for (ResolveInfo info : infos) {
            // Entries without activityInfo are skipped. The first entry whose package equals
            // pkgName is logged and ends the search with true.
            if (info.activityInfo == null) {
                continue;
            }
            if (pkgName.equals(info.activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), info.activityInfo.packageName);
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return true;
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }

    /**
     * 检测支付宝是否已经安装
     * @param context 上下文
     * @return true 为已安装
     */
    public static boolean isInstallAlipay(Context context) {
        long stime=System.currentTimeMillis();
        // Builds an intent from a decoded action and URI. The result is true when any activity
        // resolves it, whichever package that activity belongs to.
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        boolean ftime = intent.resolveActivity(context.getPackageManager()) != null;
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }

    /**
     * 根据包名判断应用是否有launchActivity
     * @param pkgname 包名
     * @param activity 上下文
     * @return
     */
    public static boolean isLaunchApp(String pkgname, Context activity) {
        long stime=System.currentTimeMillis();
        if(pkgname==null||activity==null){
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        // The intent carries only a decoded category and action. The query lists every matching
        // activity across installed packages, and the loop returns true on the first one whose
        // packageName equals pkgname, skipping entries with no activityInfo.
        Intent intent = new Intent();
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));
        List<ResolveInfo> apps = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (apps != null) {
            for (ResolveInfo ri : apps) {
                if (ri.activityInfo == null) {
                    continue;
                }
                if (ri.activityInfo.packageName != null
                        && ri.activityInfo.packageName.equals(pkgname)) {
                    long ftime=System.currentTimeMillis()-stime;
                    if(ftime>LOG_TIME){
                        System.out.println(ftime+"");
                    }
                    return true;
                }
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }

    /**
     * 指定的包名是否处于前台
     * @param activity 上下文
     * @param packName 包名
     * @return 如果返回为true,则在前台，否则为false;
     */
    public static boolean isOnForeground(Context activity, String packName) {
        long stime=System.currentTimeMillis();
        if(activity==null||packName==null){
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        try {
            // Only the top task is requested, and its top activity's package is compared with
            // packName. An empty task list gives false, and so does any exception, such as one
            // from a null manager or a null topActivity.
            ActivityManager am = (ActivityManager) activity.getSystemService(StringDecoder.decode(""));
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if(tasks.isEmpty()){
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return false;
            }
            ActivityManager.RunningTaskInfo topInfo = tasks.get(0);
            boolean ftime = topInfo.topActivity.getPackageName().equals(packName);
            long ftime2=System.currentTimeMillis()-stime;
            if(ftime2>LOG_TIME){
                System.out.println(ftime2+"");
            }
            return ftime;
        } catch (Exception e) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
    }

    @SuppressLint("ServiceCast")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isOpenUsageState(Context context) {
        long stime=System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        // For example, with the current time T, endTime is T and beginTime is the same date and
        // clock time one year earlier; Calendar adjusts a leap day to the nearest valid date.
        long endTime = instance.getTimeInMillis();
        instance.add(Calendar.YEAR,-1);
        long beginTime = instance.getTimeInMillis();
        List<UsageStats> userStatsList = queryUserState(context,UsageStatsManager.INTERVAL_YEARLY,beginTime,endTime);
        // A null result (queryUserState caught an exception) or an empty list gives false; one or
        // more entries give true.
        boolean ftime = userStatsList != null && userStatsList.size() > 0;
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }

    /**
     * 当前进程是否活着
     * @param context
     * @param pid
     * @return
     */
    public static boolean isProcessAlive(Context context, int pid) {
        long stime=System.currentTimeMillis();
        // The service name is decoded. The raw list is scanned, each element is cast to
        // RunningAppProcessInfo, and the first element whose pid matches returns true.
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(""));
        List runningAppProcesses = am.getRunningAppProcesses();
        for (Object next : runningAppProcesses) {
            if (((ActivityManager.RunningAppProcessInfo) next).pid == pid) {
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return true;
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }

    /**
     * 判断服务是否后台运行
     * @param context 上下文
     * @param className 服务类名
     * @return true 在运行   false 不在运行
     */
    public static boolean isServiceWorked(Context context, String className) {
        long stime=System.currentTimeMillis();
        // getRunningServices(100) returns at most 100 entries, so a service beyond that count is
        // reported as not running.
        ActivityManager myManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(100);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service == null) {
                continue;
            }
            // Entries without a component are skipped, and className must equal the service's
            // fully qualified class name exactly.
            if (runningService.get(i).service.getClassName().toString().equals(className)) {
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return true;
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }

    /**
     * 判断应用是不是想要的短信
     * @param context 上下文
     * @param pkgName 包名
     * @return
     */
    public static boolean isSmsApp(Context context, String pkgName) {
        long stime=System.currentTimeMillis();
        // Mirrors isEmailApp with its own decoded action and URI. Here the null activityInfo check
        // is folded into the match condition.
        if (pkgName == null || TextUtils.isEmpty(pkgName)) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        Uri uri = Uri.parse(StringDecoder.decode(""));
        Intent senderIntent = new Intent(StringDecoder.decode(""), uri);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(senderIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && pkgName.equals(info.activityInfo.packageName)) {
                LogUtils.logd(StringDecoder.decode(""), info.activityInfo.packageName);
                long ftime=System.currentTimeMillis()-stime;
                if(ftime>LOG_TIME){
                    System.out.println(ftime+"");
                }
                return true;
            }
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return false;
    }

    /**
     * 根据包名启动一个应用
     * @param context 上下文
     * @param packageName 包名
     * @return 是否启动成功
     */
    public static boolean launchApp(Context context, String packageName) {
        long stime=System.currentTimeMillis();
        // Stays false when anything in the try throws, whether it is the package-manager lookup,
        // the start itself, or a null context.
        boolean isSuccess = false;

        // 根据包名寻找
        try {
            // getLaunchIntentForPackage gives null for a package without a launcher entry; i is
            // passed on to startActivity unchanged in that case.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(i);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return isSuccess;
    }

    /**
     * 使用UsageState 对象进行包的使用检测
     * @param context 上下文
     * @param intervalType 统计的时间间隔类型
     * @param beginTime 时间区间
     * @param endTime 时间区间
     * @return
     */
    @SuppressLint("ServiceCast")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static List<UsageStats> queryUserState(Context context, int intervalType, long beginTime, long endTime) {
        long stime=System.currentTimeMillis();
        // null is returned when the service lookup or the query throws. The service name passed to
        // getSystemService is decoded.
        List<UsageStats> queryUsageStats = null;
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
            // intervalType should be one of UsageStatsManager's INTERVAL_ constants. beginTime and
            // endTime are epoch milliseconds, as isOpenUsageState passes them.
            queryUsageStats = usm.queryUsageStats(intervalType, beginTime, endTime);
        } catch (Exception e) {

        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return queryUsageStats;
    }

    /**
     * 安全的从某个Activity启动期望的Activity
     * @param activity 上下文
     * @param intent 要启动的Intent
     * @param requestCode 回调码
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        long stime=System.currentTimeMillis();
        // true only means startActivityForResult returned without throwing. requestCode comes back
        // to this activity's onActivityResult.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception exp) {
            exp.printStackTrace();
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return true;
    }
    /**
     * 安全的启动Activity
     * @param context 上下文
     * @param intent 要启动的Intent
     * @return 是否启动成功
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long stime=System.currentTimeMillis();
        try {
            // Catches any Exception, including ActivityNotFoundException when nothing handles the
            // intent, and reports it as false after printing the stack trace.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return false;
        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return true;
    }

    /**
     * 获取app对应包的name,处理ApplicationInfo
     *
     * @return 获取成功则返回相应的app name,否则返回空
     */
    public static String getAppName(Context context, ApplicationInfo applicationInfo) {
        long stime=System.currentTimeMillis();
        String appName = "";
        // A null context or null info returns "", the same failure value the package-name overload
        // uses.
        if (null == context || null == applicationInfo) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return appName;
        }
        // loadLabel works from the given ApplicationInfo, so no lookup by package name is needed.
        // A null label leaves "".
        CharSequence cs = applicationInfo.loadLabel(context.getPackageManager());
        if (null != cs) {
            appName = cs.toString();

        }
        long ftime=System.currentTimeMillis()-stime;
        if(ftime>LOG_TIME){
            System.out.println(ftime+"");
        }
        return appName;
    }
    /**
     * 获取app对应包的icon,处理ApplicationInfo
     * @return 获取成功则返回相应的app icon,否则返回空
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        long stime=System.currentTimeMillis();
        // Returns null for null inputs. Unlike the package-name overload, there is no catch here,
        // so an exception or OutOfMemoryError from loadIcon reaches the caller.
        if (null == context || null == applicationInfo) {
            long ftime=System.currentTimeMillis()-stime;
            if(ftime>LOG_TIME){
                System.out.println(ftime+"");
            }
            return null;
        }
        Drawable ftime = applicationInfo.loadIcon(context.getPackageManager());
        long ftime2=System.currentTimeMillis()-stime;
        if(ftime2>LOG_TIME){
            System.out.println(ftime2+"");
        }
        return ftime;
    }
}
