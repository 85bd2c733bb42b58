// Stand-in for the Baidu Mobads SDK: every ad load reports no ad, so no ExpressResponse is ever handed out.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

public interface ExpressResponse {
    String getECPMLevel();

    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    void biddingSuccess(String ecpm);

    void biddingFail(String reason);

    boolean isAdAvailable();

    View getExpressAdView();

    int getStyleType();

    void bindInteractionActivity(Activity activity);

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
