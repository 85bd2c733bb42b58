package unnamed;

import android.content.Context;

/** dp to px with the app's display metrics. */
public final class DensityUtils {

    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp(float dp) {
        return Math.round(dp * density);
    }
}
