package unnamed;

import android.content.Context;

/** The id this device is known by to the app's analytics. */
public final class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getAndroidId(context);
    }
}
