// Stand-in for the Pangle (CSJ) ad SDK: every ad load reports no ad, so no TTNativeExpressAd is ever handed out.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface TTNativeExpressAd {
    void setExpressInteractionListener(AdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void render();

    View getExpressAdView();

    void showInteractionExpressAd(Activity activity);

    Map<String, Object> getMediaExtraInfo();

    void destroy();

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
