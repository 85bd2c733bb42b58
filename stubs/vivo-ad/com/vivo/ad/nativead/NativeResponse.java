// Stand-in for the vivo ad SDK: every ad load reports no ad, so no NativeResponse is ever handed out.
package com.vivo.ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgUrl();

    /** 1 a web page, 2 an app to download */
    int getAdType();

    void registerView(ViewGroup container, View clickView);
}
