package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.base.utils.device.Machine;

/**
 * What the debug tools' information page edits: the channel set in place of the package's, and the device id
 * stem that a tail number is put after.
 */
public class PrefsStore {

    private static final String KEY_CHANNEL = "channel";

    public static void setChannel(Context context, String channel) {
        prefs(context).edit().putString(KEY_CHANNEL, channel).apply();
    }

    static String getChannel(Context context) {
        return prefs(context).getString(KEY_CHANNEL, "");
    }

    /** The device id without its last character (the tail number). */
    public static String tailNumberPrefix() {
        String id = Machine.getAndroidId(Utils.getApp());
        return TextUtils.isEmpty(id) ? "" : id.substring(0, id.length() - 1);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("debug_info", Context.MODE_PRIVATE);
    }
}
