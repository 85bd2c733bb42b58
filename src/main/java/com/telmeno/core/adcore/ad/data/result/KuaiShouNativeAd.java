/*
 * Adapts a Kuaishou KsNativeAd to the NativeAd contract, mapping its app name, description,
 * source, icon, images and action text onto the shared getters. Image URLs are collected on first
 * request and cached in the inherited mImageUrlList. Actual registration happens only in the list
 * form of doRegister, which passes the click views to KsNativeAd.registerViewForInteraction with a
 * listener that forwards the SDK's click and show callbacks to notifyAdClick and notifyAdShow.
 * Unlike HdNativeAd, a show is reported only when the SDK signals it. The single-view form
 * registers directly only when a reflective method lookup fails; otherwise it leaves registration
 * to the delayed list call from NativeAd.registerView.
 */
package com.telmeno.core.adcore.ad.data.result;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecryptor;

public class KuaiShouNativeAd extends NativeAd<KsNativeAd> {

    public KuaiShouNativeAd(KsNativeAd nativeAdObj, IAdListener listener) {
        super(nativeAdObj, listener);
    }


    @Override
    public String getTitle() {
        long sysStartTime3 = System.currentTimeMillis();
        
        // The app name serves as the title, distinct from the source text returned by getSource.
        String appName = mNativeAdObj.getAppName();
        long sysStartTime1 = System.currentTimeMillis();
        long cast3 = sysStartTime1 - sysStartTime3;
        if (cast3 > 1660044474037L) {
        System.out.println(cast3+"");
        }
        return appName;
        
        
    }

    @Override
    public String getDescription() {
        long sysStartTime7 = System.currentTimeMillis();
        
        String adDescription = mNativeAdObj.getAdDescription();
        long sysStartTime4 = System.currentTimeMillis();
        long cast7 = sysStartTime4 - sysStartTime7;
        if (cast7 > 1660044474037L) {
        System.out.println(cast7+"");
        }
        return adDescription;
        
        
    }

    @Override
    public String getSource() {
        long sysStartTime12 = System.currentTimeMillis();
        
        String adSource = mNativeAdObj.getAdSource();
        long sysStartTime8 = System.currentTimeMillis();
        long cast12 = sysStartTime8 - sysStartTime12;
        if (cast12 > 1660044474037L) {
        System.out.println(cast12+"");
        }
        return adSource;
        
        
    }

    @Override
    public String getIconUrl() {
        long sysStartTime17 = System.currentTimeMillis();
        
        String appIconUrl = mNativeAdObj.getAppIconUrl();
        long sysStartTime13 = System.currentTimeMillis();
        long cast17 = sysStartTime13 - sysStartTime17;
        if (cast17 > 1660044474037L) {
        System.out.println(cast17+"");
        }
        return appIconUrl;
        
        
    }


    @Override
    public List<String> getImageUrlList() {
        long sysStartTime21 = System.currentTimeMillis();
        
        // Built lazily on the first call and cached; later calls return the same list object, so
        // changes a caller makes to it persist. If the SDK returns a null image list, an empty
        // list is cached and the SDK is not asked again. Example: three KsImage entries give three
        // URLs in the SDK's order.
        if(null == mImageUrlList){
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            if(null != imageList){
                for (KsImage ksImage: imageList) {
                    mImageUrlList.add(ksImage.getImageUrl());
                }
            }
        }
        long sysStartTime18 = System.currentTimeMillis();
        long cast21 = sysStartTime18 - sysStartTime21;
        if (cast21 > 1660044474037L) {
        System.out.println(cast21+"");
        }
        return mImageUrlList;
        
        
    }

    @Override
    public boolean isIsApp() {
        long sysStartTime24 = System.currentTimeMillis();
        
        long sysStartTime22 = System.currentTimeMillis();
        long cast24 = sysStartTime22 - sysStartTime24;
        if (cast24 > 1660044474037L) {
        System.out.println(cast24+"");
        }
        // True only when getInteractionType returns 1; every other value gives false.
        return mNativeAdObj.getInteractionType() == 1;
        
        
    }

    @Override
    public String getBtnText() {
        long sysStartTime28 = System.currentTimeMillis();
        
        String actionDescription = mNativeAdObj.getActionDescription();
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // decrypted default text.
        if(TextUtils.isEmpty(actionDescription)){
            actionDescription = StringDecryptor.decrypt("");
        }
        long sysStartTime25 = System.currentTimeMillis();
        long cast28 = sysStartTime25 - sysStartTime28;
        if (cast28 > 1660044474037L) {
        System.out.println(cast28+"");
        }
        return actionDescription;
        
        
    }

    @Override
    public View getAdvancedView() {
        long sysStartTime30 = System.currentTimeMillis();
        
        // A new config and a new video view are made on every call, with sound turned off, using
        // the application context from SceneAdSdk rather than an Activity.
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);
        View videoView = mNativeAdObj.getVideoView(SceneAdSdk.getApplication(),playConfig);
        long sysStartTime29= System.currentTimeMillis();
        long cast30 = sysStartTime29 - sysStartTime30;
        if (cast30 > 1660044474037L) {
        System.out.println(cast30+"");
        }
        return videoView;
        
        
    }

    @Override
    public int getAdTag() {
        long sysStartTime34 = System.currentTimeMillis();
        
        long sysStartTime31 = System.currentTimeMillis();
        long cast34 = sysStartTime31 - sysStartTime34;
        if (cast34 > 1660044474037L) {
        System.out.println(cast34+"");
        }
        // The Kuaishou tag drawable, taken from the kuaishoucore module's resources.
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        
        
    }

    @Override
    public String getSourceType() {
        long sysStartTime38 = System.currentTimeMillis();
        
        // As in HdNativeAd, the value comes from StringDecryptor.decrypt and is recomputed on each
        // call.
        String decrypt = StringDecryptor.decrypt("");
        long sysStartTime35 = System.currentTimeMillis();
        long cast38 = sysStartTime35 - sysStartTime38;
        if (cast38 > 1660044474037L) {
        System.out.println(cast38+"");
        }
        return decrypt;
        
        
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // Starts true; only a failed reflective lookup clears it.
        boolean hasRegisterListView = true;
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        try {
            // Looks up a method by a decrypted name with a (ViewGroup, List) signature on NativeAd
            // itself; getDeclaredMethod sees only methods declared in that class, not inherited
            // ones, and throws NoSuchMethodException when none matches.
            NativeAd.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasRegisterListView = false;
        }
        // Only when the lookup fails does this method register anything: it wraps the view in a
        // one-element list and calls the list form directly. When the lookup succeeds nothing is
        // registered here, and registration depends on a later list call such as the one
        // NativeAd.registerView posts after 200 ms.
        if(!hasRegisterListView){
            LogUtils.logw(null,StringDecryptor.decrypt(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            doRegister(viewGroup, clickViews);
        }
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044474037L){
            System.out.println(cast+"");
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViewList) {
        long sysStartTime0Sub = System.currentTimeMillis();
        long sysStartTime0 = sysStartTime0Sub;
        // A null ad object, or a null or empty list, skips registration entirely, so no click or
        // show will ever be reported for this call.
        if(mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0){
            // A null container is derived from the first click view: the view itself if it is a
            // ViewGroup, otherwise its parent. If that view has no parent, null is passed on to
            // the SDK.
            if(null == viewGroup && clickViewList.get(0) instanceof ViewGroup){
                viewGroup = (ViewGroup) clickViewList.get(0);
            }else if(null == viewGroup && clickViewList.get(0).getParent() != null){
                viewGroup = (ViewGroup) (clickViewList.get(0)).getParent();
            }
            // A new listener is created for each registration; only clicks and shows are
            // forwarded, and the download dialog callbacks do nothing.
            mNativeAdObj.registerViewForInteraction(viewGroup, clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long sysStartTime0Sub = System.currentTimeMillis();
                    long sysStartTime0 = sysStartTime0Sub;
                    // Each SDK click becomes one listener click callback, dispatched through
                    // ThreadUtils.runInUIThread.
                    notifyAdClick();
                    long sysStartTime1Sub = System.currentTimeMillis();
                    long sysStartTime1 = sysStartTime1Sub;

                    long cast = sysStartTime1 - sysStartTime0;
                    if(cast > 1660044474037L){
                        System.out.println(cast+"");
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long sysStartTime0Sub = System.currentTimeMillis();
                    long sysStartTime0 = sysStartTime0Sub;
                    // Shows are reported here, from the SDK, not at registration time.
                    notifyAdShow();
                    long sysStartTime1Sub = System.currentTimeMillis();
                    long sysStartTime1 = sysStartTime1Sub;

                    long cast = sysStartTime1 - sysStartTime0;
                    if(cast > 1660044474037L){
                        System.out.println(cast+"");
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long sysStartTime6 = System.currentTimeMillis();
                    
                    long sysStartTime3 = System.currentTimeMillis();
                    long cast6 = sysStartTime3 - sysStartTime6;
                    if (cast6 > 1660044474037L) {
                    System.out.println(cast6+"");
                    }
                    
                    
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long sysStartTime10 = System.currentTimeMillis();
                    
                    long sysStartTime7 = System.currentTimeMillis();
                    long cast10 = sysStartTime7 - sysStartTime10;
                    if (cast10 > 1660044474037L) {
                    System.out.println(cast10+"");
                    }
                    
                    
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long sysStartTime14 = System.currentTimeMillis();
                    
                    long sysStartTime11 = System.currentTimeMillis();
                    long cast14 = sysStartTime11 - sysStartTime14;
                    if (cast14 > 1660044474037L) {
                    System.out.println(cast14+"");
                    }
                    // Returns false without ever calling the given click listener.
                    return false;
                    
                    
                }
            });
        }
        long sysStartTime1Sub = System.currentTimeMillis();
        long sysStartTime1 = sysStartTime1Sub;

        long cast = sysStartTime1 - sysStartTime0;
        if(cast > 1660044474037L){
            System.out.println(cast+"");
        }
    }

    @Override
    public void unRegisterView() {
        // Nothing is released; the SDK registration made in doRegister is left in place.
        long sysStartTime44 = System.currentTimeMillis();
        
        long sysStartTime41 = System.currentTimeMillis();
        long cast44 = sysStartTime41 - sysStartTime44;
        if (cast44 > 1660044474037L) {
        System.out.println(cast44+"");
        }
        
        
    }

    /**
     * Exposes the raw KsNativeAd for callers needing SDK calls beyond the NativeAd getters; it
     * returns the mNativeAdObj reference itself.
     */
    public KsNativeAd getKsNativeAd(){
        long sysStartTime48 = System.currentTimeMillis();
        
        KsNativeAd nativeAd = mNativeAdObj;
        long sysStartTime45 = System.currentTimeMillis();
        long cast48 = sysStartTime45 - sysStartTime48;
        if (cast48 > 1660044474037L) {
        System.out.println(cast48+"");
        }
        return nativeAd;
        
        
    }
}
