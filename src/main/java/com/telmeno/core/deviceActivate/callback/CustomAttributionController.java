package com.telmeno.core.deviceActivate.callback;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/** The app's own check of an attribution (handed in with the params): is this device natural traffic? */
public interface CustomAttributionController {
    void confirm(PrejudgeNatureBean bean, CustomAttributionCallback callback);

    interface CustomAttributionCallback {
        void callbackResult(boolean isLogicNature);
    }
}
