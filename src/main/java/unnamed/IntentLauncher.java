package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dalritro.pipi.wallpaper.base.utils.stare.BackstageImpl;

public class IntentLauncher {

    public static void startActivity2(Context context, Intent intent) {
        BackstageImpl.getInstance().startActivity(context, intent);
    }

    public static void startService(Context context, Intent intent) {
        BackstageImpl.getInstance().startService(context, intent);
    }

    public static void bindService(Context context, Intent i) {
        BackstageImpl.getInstance().bindService(context, i);
    }
}
