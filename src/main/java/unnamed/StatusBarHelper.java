/*
 * Switches only the light-status-bar flag in the decor view's system UI visibility and keeps the
 * other flags.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Light (dark icons) or dark (light icons) status bar content.
 */
public class StatusBarHelper {

    public static void setLightStatusBar(Activity activity, boolean light) {
        // The flag exists from API 23 (M); earlier versions are left as they are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
