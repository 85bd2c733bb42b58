package com.telmeno.core.standard;

import android.app.Activity;
import android.widget.Toast;

import com.telmeno.core.R;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;

/**
 * App-market rules the app must follow: 0 the app-operation gate was asked, 1 the privacy-agreement version was
 * checked. In debug, the main screen warns when one was left out.
 */
public class CheckMarketStandardUtil {

    static final int STANDARD_COUNT = 2;
    private static int sUsed;

    public static synchronized void hasUsed(int standard) {
        sUsed |= 1 << standard;
    }

    static synchronized boolean allUsed() {
        return sUsed == (1 << STANDARD_COUNT) - 1;
    }

    public static void autoCheck(Activity activity) {
        SceneAdParams params = SceneAdSdk.getParams();
        if (params == null || !params.isDebug() || params.getMainActivityClass() == null
                || !params.getMainActivityClass().isInstance(activity)) {
            return;
        }
        if (!allUsed()) {
            Toast.makeText(activity, R.string.sceneadsdk_market_standard_missing, Toast.LENGTH_LONG).show();
        }
    }
}
