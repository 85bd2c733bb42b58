/*
 * Holds process-wide settings and metadata as public static mutable fields, readable and writable
 * from anywhere without synchronization. getSettings returns the shared SettingsObject reference
 * itself, so changes through it affect every reader.
 */
package unnamed;

import com.dalritro.pipi.wallpaper.gravity.core.objects.SettingsObject;

import java.util.ArrayList;

public class GlobalState {
    public static SettingsObject settings = new SettingsObject();
    /**
     * Starts null, so readers must handle the unset case.
     */
    public static ArrayList cachedItems = null;
    public static boolean enabled = true;
    public static boolean debugMode = false;
    static public String title = "";
    static public String subtitle = "";
    static public String description = "";
    static public String url = "";
    public static String apiKey = StringDecoder.decode("");
    public static int code = 19736;
    static public int version = 0;
    public static String token = StringDecoder.decode("");
    public static String author = "";
    public static String region = "";
    public static String language = "";
    public static String channel = "";

    public static SettingsObject getSettings() {
        return settings;
    }

    /**
     * Chooses one of two literals by whether version is below 7, then decodes it.
     */
    static public String getLabel() {
        return StringDecoder.decode(version < 7 ? "" : "");
    }

}
