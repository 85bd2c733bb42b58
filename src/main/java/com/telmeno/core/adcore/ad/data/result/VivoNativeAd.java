/*
 * Maps a vivo NativeResponse onto the app's native ad type. Title, text, icon and image list are
 * read straight from the response, and the source is fixed as "vivo". A click is bound by
 * registering the container and view with the response.
 */
package com.telmeno.core.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.core.IAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

/** A vivo native ad: its title, text, icon and pictures; the click is bound through the SDK. */
public class VivoNativeAd extends NativeAd<NativeResponse> {

    /**
     * A response whose ad type is 2 counts as an app ad, and any other value reads as not an app.
     */
    static final int AD_TYPE_APP = 2;

    public VivoNativeAd(NativeResponse response, IAdListener listener) {
        super(response, listener);
    }

    @Override public String getTitle() { return mNativeAdObj.getTitle(); }
    @Override public String getDescription() { return mNativeAdObj.getDesc(); }
    @Override public String getSource() { return "vivo"; }
    @Override public String getSourceType() { return "vivo"; }
    @Override public String getIconUrl() { return mNativeAdObj.getIconUrl(); }
    @Override public List<String> getImageUrlList() { return mNativeAdObj.getImgUrl(); }
    @Override public boolean isIsApp() { return mNativeAdObj.getAdType() == AD_TYPE_APP; }
    /**
     * The button text is always the shared default from the base class.
     */
    @Override public String getBtnText() { return DEFAULT_BTN_TEXT; }
    @Override public View getAdvancedView() { return null; }
    /**
     * The tag is 0, there is no advanced view, and unRegisterView does nothing, so releasing the
     * ad undoes no click binding here.
     */
    @Override public int getAdTag() { return 0; }
    @Override public void unRegisterView() { }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull View view) {
        mNativeAdObj.registerView(viewGroup, view);
    }
}
