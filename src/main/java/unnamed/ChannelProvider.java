package unnamed;

import android.content.Context;

/** The channel the app reports: the one the account was activated from. */
public final class ChannelProvider {

    public static String getChannel(Context context) {
        return AccountUtils.getChannel();
    }
}
