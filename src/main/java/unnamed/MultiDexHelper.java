/*
 * Finds the app's dex files and collects the class names in them that start with a given prefix.
 * getAllDexPaths returns the APK path, plus the extracted secondary dex files when
 * isNativeMultiDexSupported says the VM does not load them itself. The number of secondary files
 * comes from a count kept in shared preferences. loadClassNames scans those paths in parallel on
 * ThreadHelper, waits on a latch for all of them and returns the merged set. getSourcePaths is a
 * separate lookup of split APK paths.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiDexHelper {
    // 配置参数
    private static final int FIRST_SECONDARY_INDEX = 2;
    /**
     * Count used when none is stored; with 1 the secondary loop in getAllDexPaths runs zero times
     * because it starts at index 2.
     */
    private static final int DEFAULT_DEX_COUNT = 1;
    private static final String SECONDARY_SUFFIX = StringDecoder.decode("");
    private static final String EXTENSION = StringDecoder.decode("");
    private static final String PREFS_NAME = StringDecoder.decode("");
    private static final String KEY_DEX_COUNT = StringDecoder.decode("");
    /**
     * Relative directory under the app's data directory that holds the secondary dex files, joined
     * with the platform separator.
     */
    private static final String SECONDARY_DIR = StringDecoder.decode("") + File.separator + StringDecoder.decode("");

    /**
     * 获取所有源码路径
     */
    private static List<String> getSourcePaths(ApplicationInfo applicationInfo) {
        List<String> sourcePaths = new ArrayList<>();

        // 优先使用标准API获取分包路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, a non-null splitSourceDirs is returned on its own, without the
            // base sourceDir, and the reflective fallback is skipped.
            String[] splitSourceDirs = applicationInfo.splitSourceDirs;
            if (splitSourceDirs != null) {
                sourcePaths.addAll(Arrays.asList(splitSourceDirs));

                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
                return sourcePaths;
            }
        }

        // 备用方案：通过反射获取包路径
        try {
            // Fallback looks up a class and a static one-String method by name and calls it with
            // the package name to get a directory. It collects the files there whose names end
            // with the given suffix; any failure is logged and whatever was gathered so far is
            // returned.
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            Method pathMethod = targetClass.getMethod(StringDecoder.decode(""), String.class);
            String packagePath = (String) pathMethod.invoke(null, applicationInfo.packageName);

            File packageDir = new File(packagePath);
            if (packageDir.exists() && packageDir.isDirectory()) {
                for (File file : packageDir.listFiles()) {
                    if (file != null && file.exists() && file.isFile() &&
                            file.getName().endsWith(StringDecoder.decode(""))) {
                        sourcePaths.add(file.getAbsolutePath());
                    }
                }

                Log.d(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        } catch (Exception e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }

        return sourcePaths;
    }

    /**
     * 获取所有DEX文件中以指定前缀开头的类名
     */
    public static Set<String> loadClassNames(Context context, String prefix) throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        // Synchronized because the scan tasks below add to it from several threads at once.
        final Set<String> classNames = Collections.synchronizedSet(new HashSet<>());
        List<String> dexPaths = getAllDexPaths(context);
        // One count per path; getAllDexPaths always includes sourceDir, so the latch starts at 1
        // or more.
        CountDownLatch countDownLatch = new CountDownLatch(dexPaths.size());
        // 并行处理所有DEX文件
        for (final String path : dexPaths) {
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;
                    try {
                        // Paths with this suffix are opened through loadDex with an output path of
                        // the path plus a suffix; other paths are opened directly as a DexFile.
                        if (path.endsWith(StringDecoder.decode(""))) {
                            String optimizedPath = path + StringDecoder.decode("");
                            dexFile = DexFile.loadDex(path, optimizedPath, 0);
                        } else
                            dexFile = new DexFile(path);
                        Enumeration<String> dexEntries = dexFile.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            if (className.startsWith(prefix)) {
                                classNames.add(className);
                            }
                        }
                    } catch (Throwable e) {
                        Log.e(StringDecoder.decode(""), StringDecoder.decode(""), e);
                    } finally {
                        if (dexFile != null) {
                            try {
                                dexFile.close();
                            } catch (Throwable ignore) {
                            }
                        }
                        // Counted down in finally so a dex that fails to open or read still
                        // releases the await below instead of blocking it for good.
                        countDownLatch.countDown();
                    }
                }
            });
        }
        // Blocks the calling thread until every path has been handled; an interrupt surfaces as
        // InterruptedException to the caller.
        countDownLatch.await();
        Log.d(StringDecoder.decode(""), StringDecoder.decode("") + classNames.size() + StringDecoder.decode("") + prefix
                + StringDecoder.decode(""));

        return classNames;
    }

    private static SharedPreferences getPreferences(Context context) {
        // Multi-process mode from API 11 on makes the preferences file reload when another process
        // of the app has changed the stored count.
        int mode = (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE : Context.MODE_MULTI_PROCESS);
        return context.getSharedPreferences(PREFS_NAME, mode);
    }

    /**
     * Returns true when the second property, lowercased, contains the decoded token; otherwise
     * true only if the first property exists and is not blank. Any exception gives false.
     */
    private static boolean matchesVmProperties() {

        try {
            String firstProperty = System.getProperty(StringDecoder.decode(""));
            String secondProperty = System.getProperty(StringDecoder.decode(""));
            if (secondProperty != null &&
                    secondProperty.toLowerCase().contains(StringDecoder.decode(""))) {
                return true;
            } else if (firstProperty == null) {
                return false;
            } else {
                return firstProperty.trim().length() > 0;
            }

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取当前应用的所有 DEX 文件路径
     *
     * @param context Android 上下文对象
     * @return DEX 文件路径列表
     */
    public static List<String> getAllDexPaths(Context context) throws
            PackageManager.NameNotFoundException, IOException {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), 0);

        File apkFile = new File(appInfo.sourceDir);
        List<String> result = new ArrayList<>();
        result.add(appInfo.sourceDir); // 主 DEX路径

        String apkName = apkFile.getName();
        String secondaryNamePrefix = apkName + SECONDARY_SUFFIX;

        // Secondary files are listed only when the VM does not load them natively; their number
        // then comes from the stored count.
        if (!isNativeMultiDexSupported()) {
            SharedPreferences prefsMultiDex = getPreferences(context);
            int secondaryDexCount = prefsMultiDex.getInt(KEY_DEX_COUNT, DEFAULT_DEX_COUNT);

            File secondaryDexDir = new File(appInfo.dataDir, SECONDARY_DIR);
            // Example: a stored count of 3 and an APK named base.apk give two paths, base.apk +
            // SECONDARY_SUFFIX + 2 + EXTENSION and the same with 3, under dataDir/SECONDARY_DIR.
            // Any missing file aborts with IOException.
            for (int i = FIRST_SECONDARY_INDEX; i <= secondaryDexCount; i++) {
                String fileName = secondaryNamePrefix + i + EXTENSION;
                File dexFile = new File(secondaryDexDir, fileName);
                if (!dexFile.isFile()) {
                    throw new IOException(StringDecoder.decode("")
                            + dexFile.getPath() + StringDecoder.decode(""));
                }
                result.add(dexFile.getAbsolutePath());
            }
        }
        return result;
    }

    /**
     * Decides from system properties whether the VM loads several dex files itself, and logs the
     * label of the branch taken with the result.
     */
    private static boolean isNativeMultiDexSupported() {
        boolean result = false;
        String vmLabel = null;
        try {
            if (matchesVmProperties()) {
                vmLabel = StringDecoder.decode("");
                // Integer.valueOf throws on a missing or non-numeric property, and the outer catch
                // turns that into false; level 21 (LOLLIPOP) and above counts as supported.
                int versionNumber = Integer.valueOf(System.getProperty(StringDecoder.decode("")));
                result = versionNumber >= Build.VERSION_CODES.LOLLIPOP;
            } else {
                vmLabel = StringDecoder.decode("");
                String versionString = System.getProperty(StringDecoder.decode(""));
                if (versionString != null) {
                    Matcher matcher = Pattern.compile(StringDecoder.decode(""))
                            .matcher(versionString);

                    if (matcher.matches()) {
                        try {
                            int major = Integer.parseInt(matcher.group(1));
                            int minor = Integer.parseInt(matcher.group(2));
                            // Version 2.1 or later counts: 2.1 and 3.0 give true, 1.6 and 2.0 give
                            // false.
                            result = major > 2 || (major == 2 && minor >= 1);
                        } catch (NumberFormatException e) {
                            // 忽略版本格式错误
                        }
                    }
                }
            }
        } catch (Exception e) {
            // 任何异常返回false
        }
        Log.i(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode(""))
                .append(vmLabel)
                .append(StringDecoder.decode(result ? "" : ""))
                .toString());
        return result;
    }

}
