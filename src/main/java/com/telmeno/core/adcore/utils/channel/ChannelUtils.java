/*
 * Finds the build channel by scanning the installed APK's zip entries for a name starting with
 * META-INF/channel_.
 */
package com.telmeno.core.adcore.utils.channel;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** The channel a build was packed for: an empty file META-INF/channel_NAME inside the APK. */
public class ChannelUtils {

    static final String CHANNEL_PREFIX = "META-INF/channel_";

    /**
     * Returns the rest of the first matching entry's name in archive order; for example,
     * META-INF/channel_abc gives "abc". Returns null when the APK path is unknown, nothing matches
     * or the file cannot be read.
     */
    public static String getChannelFromApk(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) return null;
        try (ZipFile zip = new ZipFile(apk)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_PREFIX)) return name.substring(CHANNEL_PREFIX.length());
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
