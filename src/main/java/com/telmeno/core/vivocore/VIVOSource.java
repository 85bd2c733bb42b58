/*
 * Registers the vivo network as an ad source: it reports its type, says its ads are not video and
 * can be cached, and initializes the vivo SDK. init resolves a media id and builds a VAdConfig
 * whose custom controller answers the SDK's permission and device-data queries. It then starts
 * VivoAdManager. The result reaches the framework through initSucceed or initFailed: at once when
 * no id is found, otherwise later from the SDK callback.
 */
package com.telmeno.core.vivocore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.List;

import unnamed.StringDecoder;

/**
 * VIVO广告源
 *
 */
public class VIVOSource extends AdSource {
    /**
     * Application context saved by init and read by the controller's getImei. It stays null if
     * init returns early because no id was found.
     */
    private Context mContext;
    @Override
    public String getSourceType() {

        long startTime = System.currentTimeMillis();
String sourceType = StringDecoder.decode("");
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470293L) {
System.out.println(elapsed + "");
}


        return sourceType;
    }

    @Override
    public boolean isVideoAd(int adType) {

        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470293L) {
System.out.println(elapsed + "");
}


        return false;
    }

    @Override
    public boolean canCache(int adType) {

        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470293L) {
System.out.println(elapsed + "");
}


        return true;
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {

        long startTime = System.currentTimeMillis();
// Key for looking up this source's configured keys, used only when no vivo app id is set.
String adKey = StringDecoder.decode("");
        // 优先使用配置的 vivoAppId，没有时取该广告源的第一个 key
        String vivoAppId = sceneAdParams.getVivoAppId();
        if (TextUtils.isEmpty(vivoAppId)) {
            List<String> adKeys = sceneAdParams.getKeysByAdSource(adKey);
            // A null or empty key list leaves vivoAppId empty, and the next check turns that into
            // a failure.
            if (adKeys != null && adKeys.size() > 0) {
                vivoAppId = adKeys.get(0);
            }
        }
        // With no id from either place, init reports failure and returns before the SDK or
        // mContext are touched.
        if (TextUtils.isEmpty(vivoAppId)) {
            LogUtils.loge(null, StringDecoder.decode(""));
            initFailed();
            long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470293L) {
System.out.println(elapsed + "");
}

            return;
        }
        // The application context is stored instead of the caller's context, so an Activity passed
        // in is not kept for later IMEI lookups.
        mContext = context.getApplicationContext();
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(vivoAppId)
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {

                        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470291L) {
System.out.println(elapsed + "");
}


                        // Location use is allowed, but getLocation below supplies no location.
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {

                        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470291L) {
System.out.println(elapsed + "");
}


                        // Returning null gives the SDK no location even though isCanUseLocation
                        // says true.
                        return null;
                    }

                    @Override
                    public boolean isCanUseWifiState() {

                        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470292L) {
System.out.println(elapsed + "");
}


                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {

                        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470292L) {
System.out.println(elapsed + "");
}


                        // The phone-state query is answered no, yet getImei still supplies a value
                        // from Machine.
                        return false;
                    }

                    @Override
                    public String getImei() {

                        long startTime = System.currentTimeMillis();
// Depends on mContext, which init sets before the SDK can call this controller.
String imei = Machine.getIMEI(mContext);

long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470292L) {
System.out.println(elapsed + "");
}


                        return imei;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {

                        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470292L) {
System.out.println(elapsed + "");
}


                        return true;
                    }

                })
                .build();
        // The SDK is started with SceneAdSdk's application, not the context argument. The callback
        // method name suceess is the SDK's own spelling.
        VivoAdManager.getInstance().init(SceneAdSdk.getApplication(),adConfig, new VInitCallback() {
            @Override
            public void suceess() {

                long startTime = System.currentTimeMillis();
initSucceed();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470292L) {
System.out.println(elapsed + "");
}

            }

            @Override
            public void failed(@NonNull VivoAdError vivoAdError) {

                long startTime = System.currentTimeMillis();
// Failure is reported first, then the SDK's error code and message are logged.
initFailed();
LogUtils.loge(null, StringDecoder.decode("")+vivoAdError.getCode()+"   "+vivoAdError.getMsg());
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470292L) {
System.out.println(elapsed + "");
}

            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1660044470293L) {
System.out.println(elapsed + "");
}

    }
}
