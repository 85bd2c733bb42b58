package unnamed;

import android.content.Context;

/** Starts the CSJ UROI statistics: keeps its params for the uploads. */
public class CsjUroiSdkInitializer {

    private static CsjUroiParams sParams;

    public static void initialize(Context context, CsjUroiParams params) {
        sParams = params;
    }

    public static boolean isInitialized() {
        return sParams != null;
    }
}
