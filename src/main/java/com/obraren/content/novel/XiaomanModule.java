/*
 * Starts the Xiaoman novel SDK from the content key config and hands XiaomanNovel objects to the
 * caller's listener. nativeInit must succeed first, because loadNovel returns silently whenever
 * checkInit fails.
 */
package com.obraren.content.novel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.obraren.content.ContentKeyConfig;
import com.obraren.content.ContentParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.BaseContentModule;
import com.obraren.content.module.IXiaomanNovelModule;

import iwangzha.com.novel.manager.NovelSdk;

import unnamed.XiaomanActivityCallbacks;
import unnamed.XiaomanNovel;

public final class XiaomanModule extends BaseContentModule implements IXiaomanNovelModule {

    @Override
    public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
        // When the module is not initialized, nothing is reported to the listener; the call just
        // returns.
        if (!checkInit()) {
            return;
        }

        NovelListener listener = params.getListener();
        if (listener == null) {
            return;
        }

        XiaomanNovel novel = new XiaomanNovel(activity, params, config);
        listener.onLoaded(novel);
    }

    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (application == null || contentParams == null) {
            return false;
        }
        ContentKeyConfig keyConfig = contentParams.getContentKeyConfig();
        if (keyConfig == null) {
            return false;
        }
        String xiaomanContentAppKey = keyConfig.getXiaomanContentAppKey();
        String xiaomanContentSecretKey = keyConfig.getXiaomanContentSecretKey();
        // Both the app key and the secret key must be non-empty. If either is missing, the SDK is
        // never initialized and false is returned.
        if (TextUtils.isEmpty(xiaomanContentAppKey) || TextUtils.isEmpty(xiaomanContentSecretKey)) {
            return false;
        }
        NovelSdk.init(application, xiaomanContentAppKey, xiaomanContentSecretKey);

        // Debug mode follows the content params and is set after init.
        NovelSdk.setDebug(contentParams.isDebug());
        // A new callbacks object is registered on each successful call, so repeated nativeInit
        // calls register more than one.
        application.registerActivityLifecycleCallbacks(new XiaomanActivityCallbacks());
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
