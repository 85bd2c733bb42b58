/*
 * Writes the debug-chosen API and H5 server URLs into the "debug_server" preferences; ServerUrls
 * reads the same file through prefs and these two keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the API server and the H5 server that the debug tools switched to.
 */
public class ServerSwitcher {

    static final String KEY_SERVER = "server";
    static final String KEY_H5 = "h5";

    public static void switchServer(Activity activity, String url) {
        // commit writes synchronously, so the URL is stored before the caller goes on.
        prefs(activity).edit().putString(KEY_SERVER, url).commit();
    }

    public static void switchH5Server(Activity activity, String url) {
        prefs(activity).edit().putString(KEY_H5, url).commit();
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("debug_server", Context.MODE_PRIVATE);
    }
}
