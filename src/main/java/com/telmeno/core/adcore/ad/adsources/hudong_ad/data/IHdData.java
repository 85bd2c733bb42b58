package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/** What an interactive ad shows, and the view its click is bound to. */
public interface IHdData {
    String getImage();

    String getJumpProtocol();

    String getLabel();

    void regView(View rootView);
}
