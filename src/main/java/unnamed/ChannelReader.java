package unnamed;

import android.app.Activity;
import android.text.TextUtils;

/**
 * The channel in effect: the one set in the debug tools, else the package's.
 */
public class ChannelReader {

    public static String read(Activity activity) {
        String set = PrefsStore.getChannel(activity);
        return TextUtils.isEmpty(set) ? PackageHelper.getChannel(activity) : set;
    }
}
