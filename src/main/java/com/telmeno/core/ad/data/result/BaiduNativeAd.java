/*
 * Adapts a Baidu NativeResponse to the SDK's NativeAd type. Most getters return the response's
 * fields directly. getImageUrlList caches its result, and getAdvancedView builds a video view
 * once, only for video ads. The list form of doRegister registers the container and click views
 * with Baidu. Its listener turns exposure into recordImpression plus notifyAdShow and turns clicks
 * into notifyAdClick. The single-view doRegister wraps its view in a list and hands it to the list
 * form.
 */
package com.telmeno.core.ad.data.result;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.ad.data.result.NativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.baiducore.R;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecryptor;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Null until getAdvancedView builds it for a video ad; after that the same view is reused.
     */
    public XNativeView mVideoView;
    /**
     * Used only to construct the video view.
     */
    private final Context context;

    public BaiduNativeAd(Context context, NativeResponse ad, IAdListener adListener){
        super(ad, adListener);
        this.context = context;
    }

    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
    	long befor =System.currentTimeMillis();
        boolean isHasListMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class,List.class);
            isHasListMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if( isHasListMethod == false) {
            LogUtils.logw((Class<?>) null, StringDecryptor.decrypt(""));
            List<View> views = new ArrayList<>();
            views.add(clickView);
            this.doRegister(container,views);
        }
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
    }

    @Override
    public int getAdTag() {
    	long befor =System.currentTimeMillis();
        // The Baidu ad logo image from this module's resources.
        int thea = R.mipmap.sceneadsdk_module_baidu_ad_logo;
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return thea;
    }

    @Override
    public String getAdTagUrl() {
    	long befor =System.currentTimeMillis();
        // Logs the logo URL and then reads it from the response again to return it.
        LogUtils.logi((Class<?>) null, StringDecryptor.decrypt("")+mNativeAdObj.getBaiduLogoUrl());
        String baiduLongoUrl = mNativeAdObj.getBaiduLogoUrl();
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return baiduLongoUrl;
    }

    @Override
    public View getAdvancedView() {
    	long befor =System.currentTimeMillis();
        // A video view is offered only when the response has a non-empty video URL and a duration
        // above zero; otherwise null is returned.
        if(TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0){
            LogUtils.logi((Class<?>) null, StringDecryptor.decrypt(""));
        	long after =System.currentTimeMillis();
        	if(after - befor > 1660044474050L){
        		System.out.println(after-befor+"");
        	}
            return null;
        }else{
            // Built once; later calls return the same view without rendering again.
            if(mVideoView == null){
                // 初始化原生视频XNativeView
                mVideoView = new XNativeView(context);
                mVideoView.setShowProgress(true);
                // 设置展示进度条的颜色
                mVideoView.setProgressBarColor(Color.GRAY);
                // 设置进度条背景色
                mVideoView.setProgressBackgroundColor(Color.BLACK);

                mVideoView.setProgressHeightInDp(1);
                // 传入百度返回的nativeResponse
                mVideoView.setNativeItem(mNativeAdObj);
                // Called after setNativeItem so the view renders this response.
                mVideoView.render();
            }
        	long after =System.currentTimeMillis();
        	if(after - befor > 1660044474050L){
        		System.out.println(after-befor+"");
        	}
            return mVideoView;
        }
    }

    @Override
    public String getBtnText() {
    	long befor =System.currentTimeMillis();
        // App ads (action type 2, see isIsApp) get the download label; all others get the detail
        // label.
        int resId = isIsApp()?R.string.baidu_ad_btn_ad_download:R.string.baidu_ad_btn_ad_detail;
        String string = SceneAdSdk.getApplication().getResources().getString(resId);
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return string;
    }

    @Override
    public String getDescription() {
    	long befor =System.currentTimeMillis();
        String desc = mNativeAdObj.getDesc();
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return desc;
    }

    @Override
    public String getIconUrl() {
    	long befor =System.currentTimeMillis();
        String iconUrl = mNativeAdObj.getIconUrl();
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
    	long befor =System.currentTimeMillis();
        // Filled on the first call and cached. A single image URL wins over the multi-picture
        // list, so an ad with image "a" and three multi-picture URLs yields just ["a"]. If there
        // is neither, an empty list is cached.
        if(mImageUrlList == null){
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            }else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }

    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return mImageUrlList;
    }

    @Override
    public String getSource() {
    	long befor =System.currentTimeMillis();
        String brandName = mNativeAdObj.getBrandName();//广告商
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return brandName;
    }

    @Override
    public String getSourceType() {
    	long befor =System.currentTimeMillis();
        String tag = StringDecryptor.decrypt("");
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return tag;
    }

    @Override
    public String getTitle() {
    	long befor =System.currentTimeMillis();
        String title = mNativeAdObj.getTitle();
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return title;
    }


    @Override
    public boolean isIsApp() {
    	long befor =System.currentTimeMillis();
        // Only action type 2 counts as an app ad; this drives the button text in getBtnText.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
        return isApp;
    }

    @Override
    public void unRegisterView() {
    	long befor =System.currentTimeMillis();
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
    }

    @Override
    public void doRegister(@NonNull ViewGroup mView, @NonNull List<View> clickViews) {
    	long befor =System.currentTimeMillis();
        // Returns without registering when there is no response or no click view.
        if(mNativeAdObj == null ){
        	long after =System.currentTimeMillis();
        	if(after - befor > 1660044474050L){
        		System.out.println(after-befor+"");
        	}
            return;
        }
        if(clickViews == null || clickViews.size() <=0 ){
        	long after =System.currentTimeMillis();
        	if(after - befor > 1660044474050L){
        		System.out.println(after-befor+"");
        	}
            return;
        }
        ViewGroup container = mView;
        ViewGroup mAdContainer = container;
        // Picks a container when none is given: the first click view if it is a ViewGroup, else
        // that view's parent cast to ViewGroup, else null. For example, a lone Button inside a
        // FrameLayout makes the FrameLayout the container.
        if(container == null){
            View view = clickViews.get(0);
            if(view instanceof ViewGroup ){
                mAdContainer = (ViewGroup) view;
            }else if (view.getParent() != null){
                mAdContainer = (ViewGroup) view.getParent();
            }else{
                mAdContainer = null;
            }
        }
        // Final copy so the listener can record the impression against the chosen container.
        final View innerClickView = mAdContainer;
        // The same clickViews list is passed for both view-list arguments.
        mNativeAdObj.registerViewForInteraction(mAdContainer, clickViews, clickViews,
                new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    // Exposure first records the impression with the container, then notifies
                    // listeners that the ad was shown.
                    long befor =System.currentTimeMillis();
                    LogUtils.logw((Class<?>) null, StringDecryptor.decrypt(""));
                    mNativeAdObj.recordImpression(innerClickView);
                    notifyAdShow();
                	long after =System.currentTimeMillis();
                	if(after - befor > 1660044474050L){
                		System.out.println(after-befor+"");
                	}
                }

                @Override
                public void onADExposureFailed(int i) {
                    // A failed exposure is ignored; no listener is notified.
                    long befor =System.currentTimeMillis();
                	long after =System.currentTimeMillis();
                	if(after - befor > 1660044474050L){
                		System.out.println(after-befor+"");
                	}
                }

                @Override
                public void onADStatusChanged() {
                    // A status change is only logged.
                    long befor =System.currentTimeMillis();
                    LogUtils.logw((Class<?>) null, StringDecryptor.decrypt(""));
                	long after =System.currentTimeMillis();
                	if(after - befor > 1660044474050L){
                		System.out.println(after-befor+"");
                	}
                }

                @Override
                public void onAdClick() {
                    // Forwards the click to the SDK listeners after logging.
                    long befor =System.currentTimeMillis();
                    LogUtils.logw((Class<?>) null, StringDecryptor.decrypt(""));
                    notifyAdClick();
                	long after =System.currentTimeMillis();
                	if(after - befor > 1660044474050L){
                		System.out.println(after-befor+"");
                	}
                }

                @Override
                public void onAdUnionClick() {
                    // Union clicks are logged but not forwarded to listeners.
                    long befor =System.currentTimeMillis();
                    LogUtils.logw((Class<?>) null, StringDecryptor.decrypt(""));
                	long after =System.currentTimeMillis();
                	if(after - befor > 1660044474050L){
                		System.out.println(after-befor+"");
                	}
                }

            });
    	long after =System.currentTimeMillis();
    	if(after - befor > 1660044474050L){
    		System.out.println(after-befor+"");
    	}
    }

}
