/*
 * Checks the KuaiShou ad source and picks a video loader from the config's platform and style.
 * nativeInit builds an inspector for the KuaiShou platform, runs checkAndInitAd and checks the app
 * id from the ad-core SceneAdParams. It then returns the inspector's initEnable verdict. loadVideo
 * needs a listener and a finished init. It maps style "1", "2" or "3" of the video platform to one
 * of three loader classes and reports any other platform or style through onLoadedError.
 */
package com.obraren.content.video;

import android.app.Activity;
import android.app.Application;

import com.obraren.content.ContentParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.ContentConfigPlatform;
import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.IKsModule;
import com.obraren.content.utils.ContentSourceInspector;
import com.obraren.content.utils.SourceCompat;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.KsActivityLifecycle;
import unnamed.KsVideoLoader;
import unnamed.KsVideoLoaderStyle1;
import unnamed.KsVideoLoaderStyle2;
import unnamed.KsVideoLoaderStyle3;
import unnamed.SceneAdParamsHolder;

public final class KsModule extends BaseContentModule implements IKsModule {
    public static final String TAG = "video_kuaishou";

    private boolean lifecycleRegisterPending;

    @Override
    public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
        VideoListener listener = params.getListener();
        // With no listener, or before init, the call returns without any callback.
        if (listener == null || !checkInit()) {
            return;
        }

        KsVideoLoader loader = null;

        // The shop platform gets an error and the loader stays null, so the null check below skips
        // onLoaded.
        if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(config.platform)) {
            listener.onLoadedError("暂不支持该类型类型");
        } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(config.platform)) {
            String style = config.style;
            // The style is matched as a string, so null or an unknown value such as "4" reaches
            // the error branch and returns.
            if ("2".equals(style)) {
                loader = new KsVideoLoaderStyle2(config);
            } else if ("3".equals(style)) {
                loader = new KsVideoLoaderStyle3(config);
            } else if ("1".equals(style)) {
                loader = new KsVideoLoaderStyle1(config);
            } else {
                listener.onLoadedError("暂不支持该类型类型");
                return;
            }
        } else {
            listener.onLoadedError("暂不支持该类型类型");
            return;
        }
        if (loader != null) {
            // Params are attached before the loader is handed to the listener.
            loader.setParams(params);
            listener.onLoaded(loader);
        }

    }

    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (application == null || contentParams == null) {
            return false;
        }

        if (lifecycleRegisterPending) {
            lifecycleRegisterPending = false;
            application.registerActivityLifecycleCallbacks(KsActivityLifecycle.getInstance());
        }

        // A new inspector is built on every call here rather than being cached.
        ContentSourceInspector adInspector = SourceCompat.targetPlatform("KuaiShou")
                .adTargetVersionCode(20661)
                .adTargetVersionName("2.6.6.1");
        adInspector.checkAndInitAd(application);

        SceneAdParams adParams = SceneAdParamsHolder.getParams();
        String kuaiShouAppId = adParams.getKuaiShouAppId();

        adInspector.checkEmpty(kuaiShouAppId, "请在商业化sdk初始化时传入快手的AppId");
        //是否使用对应的sdk
        if (!adInspector.initEnable()) {
            // The result is only the inspector's initEnable verdict, checked after the app id has
            // been passed to checkEmpty.
            return false;
        }

        return true;
    }

    @Override
    public int getCode() {
        return 219;
    }

    @Override
    public String codeName() {
        return "2.1.9.1";
    }

}
