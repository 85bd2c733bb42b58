// Stand-in for the vivo ad SDK: every ad load reports no ad.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError error);

    void onAdShow(NativeResponse response);

    void onClick(NativeResponse response);
}
