/*
 * Sets up the CSJ novel SDK and hands novel entries to callers. init and nativeInit both run
 * checkAndInitAd on one shared inspector. nativeInit then checks the CSJ app id and leaves setup
 * to the base class when the inspector disables this source. Otherwise it fills a CsjNovelConfig
 * from the key config, the ad-core SceneAdParams and the last ContentConfig passed to loadNovel.
 * loadNovel wraps the activity, params and config in a CsjNovel for the listener, and if called
 * before setup finishes it reposts itself once on the UI thread after 200 ms.
 */
package com.obraren.content.novel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.novel.pangolin.PangolinDocker;
import com.obraren.content.ContentKeyConfig;
import com.obraren.content.ContentParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.ICsjNovelModule;
import com.obraren.content.module.Module;
import com.obraren.content.utils.ContentSourceInspector;
import com.obraren.content.utils.SourceCompat;
import com.obraren.content.utils.ThreadCompat;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import unnamed.CsjNovel;
import unnamed.CsjNovelConfig;
import unnamed.CsjNovelSdk;
import unnamed.SceneAdParamsHolder;

public final class CsjNovelModule extends BaseContentModule implements ICsjNovelModule {

    /**
     * 加载时若尚未初始化完成，是否延迟重试一次
     */
    private boolean retryOnInit = false;

    /**
     * Built lazily by getInspector, so init and nativeInit share one instance that targets the CSJ
     * platform.
     */
    private ContentSourceInspector inspector;

    /**
     * Returns the cached inspector and builds it on the first call.
     */
    private ContentSourceInspector getInspector() {
        if (inspector == null) {
            inspector = SourceCompat.targetPlatform("CSJ")
                    .adTargetVersionCode(20663)
                    .adTargetVersionName("2.6.6.3");
        }
        return inspector;
    }

    @Override
    public void init(Application application, final ContentParams contentParams) {
        super.init(application, contentParams);
        getInspector().checkAndInitAd(application);
    }

    private boolean appLogEnabled;

    @Override
    public boolean appLogEnable() {
        return appLogEnabled;
    }

    @Override
    public void loadNovel(final Activity activity, final NovelParams params, final ContentConfig config) {
        contentConfig = config;
        // The load goes ahead when checkInit reports ready or when no retry is armed. retryOnInit
        // is only set true in nativeInit after the inspector allows this source, so until then a
        // load goes ahead even if setup has not finished.
        if (checkInit() || !retryOnInit) {
            NovelListener listener = params.getListener();
            // Without a listener there is nowhere to deliver the result, so no CsjNovel is
            // created.
            if (listener == null) {
                return;
            }

            CsjNovel ad = new CsjNovel(activity, params, config);
            listener.onLoaded(ad);
        } else {
            // The flag is cleared before rescheduling, so the delayed call takes the first branch
            // whatever checkInit returns then, which gives exactly one retry.
            retryOnInit = false;
            ThreadCompat.runInUi(new Runnable() {
                @Override
                public void run() {
                    loadNovel(activity, params, config);
                }
            }, 200);
        }

    }

    /**
     * Holds the config from the most recent loadNovel. nativeInit reads its ad code ids from it
     * and falls back to empty strings while it is still null.
     */
    private ContentConfig contentConfig;

    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (application == null || contentParams == null) {
            return false;
        }

        ContentSourceInspector inspector = getInspector();
        inspector.checkAndInitAd(application);

        ContentKeyConfig keyConfig = contentParams.getContentKeyConfig();
        if (keyConfig == null) {
            return false;
        }

        inspector.checkEmpty(keyConfig.getCsjAppId(), "请在内容sdk初始化时传入穿山甲内容的appId");
        // When the inspector disables this source, setup is left to the base class and no retry is
        // armed.
        if (!inspector.initEnable()) {
            return super.nativeInit(application, contentParams);
        }
        retryOnInit = true;

        // The channel is the last dotted segment of the package name, so "com.example.reader"
        // gives "reader" and the app name "obraren_reader". A name without dots is used whole.
        String channel = mApplication.getPackageName();
        int lastIndexDot = channel.lastIndexOf('.');
        if (lastIndexDot != -1) {
            channel = channel.substring(lastIndexDot + 1);
        }
        SceneAdParams sceneAdParams = SceneAdParamsHolder.getParams();
        if (Module.get(ICsjNovelModule.class).appLogEnable()) {
            this.appLogEnabled = false;
        } else {
            this.appLogEnabled = true;
        }
        // The version name is the non-empty app version from SceneAdParams, or else codeName().
        // The version code comes from getCode() only when SceneAdParams is null. The channel falls
        // back to "default_channel" when none is given.
        CsjNovelConfig.Builder builder = new CsjNovelConfig.Builder().appId(keyConfig.getCsjAppId())
                .appName("obraren_" + channel)
                .appVersionName(sceneAdParams != null && !TextUtils.isEmpty(sceneAdParams.getAppVersion()) ? sceneAdParams.getAppVersion() : codeName())
                .appVersionCode(sceneAdParams == null ? getCode() : sceneAdParams.getAppVersionCode())
                .channel(sceneAdParams == null || TextUtils.isEmpty(sceneAdParams.getActivityChannel()) ? "default_channel"
                        : sceneAdParams.getActivityChannel())
                .enableAppLog(appLogEnable())
                .initInnerAdSdk(false)
                //本地json文件的路径
                .jsonFileName("csj_novel_config.json")
                .preAdCodeId(contentConfig == null ? "" : contentConfig.csjAdCodePreId)
                .midAdCodeId(contentConfig == null ? "" : contentConfig.csjAdCodeMidId)
                .exciteAdCodeId(contentConfig == null ? "" : contentConfig.csjAdCodeExciteId)
                .insertAdCodeId(contentConfig == null ? "" : contentConfig.csjAdCodeInsertId)
                .bannerAdCodeId(contentConfig == null ? "" : contentConfig.csjAdCodeBannerId)
                .extraAdCodeId("");
        CsjNovelConfig adConfig = builder.build();

        // 初始化穿山甲小说sdk
        CsjNovelSdk.INSTANCE.init(new PangolinDocker(adConfig), mApplication);
        // Returns true once the SDK init call has been made; nothing here waits for the SDK to
        // finish.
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
