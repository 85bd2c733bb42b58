/*
 * Looks up one key in a properties file in the app's external files directory, reading the file
 * again on every call and falling back to the given default.
 */
package com.telmeno.core.debug;

import android.content.Context;

import com.telmeno.core.base.BaseApplicationProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** Test settings a tester puts in a properties file in the app's external files dir (debug builds read them). */
public class TestCommonUseProperties {

    static final String FILE_NAME = "test_common_use.properties";
    /**
     * Created eagerly as the single instance; it holds no state of its own.
     */
    private static final TestCommonUseProperties sInstance = new TestCommonUseProperties();

    public static TestCommonUseProperties getInstance() {
        return sInstance;
    }

    public String getProperties(String key, String defaultValue) {
        Context context = BaseApplicationProxy.getContext();
        File dir = context != null ? context.getExternalFilesDir(null) : null;
        File file = dir != null ? new File(dir, FILE_NAME) : null;
        // A missing context, no external files directory or no such file all return the default.
        if (file == null || !file.isFile()) return defaultValue;
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (Exception e) {
            return defaultValue;
        }
        // A key absent from the file also gives the default.
        return properties.getProperty(key, defaultValue);
    }
}
