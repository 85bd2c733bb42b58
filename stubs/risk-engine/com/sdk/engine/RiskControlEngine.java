// Stand-in for the AID risk-control engine SDK (com.sdk.engine): no engine on this host; init and uuid requests fail.
package com.sdk.engine;

import android.content.Context;

public class RiskControlEngine {

    public static final int ERROR_UNAVAILABLE = -1;

    public static int init(Context context, AIDParams params) {
        return ERROR_UNAVAILABLE;
    }

    public static int getUUID(AIDCallBack callBack) {
        if (callBack != null) {
            callBack.onFinish(null, ERROR_UNAVAILABLE);
        }
        return ERROR_UNAVAILABLE;
    }
}
