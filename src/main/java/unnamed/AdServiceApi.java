/*
 * Declares the advertising service contract: setting up the SDK, ads and tracking for an
 * Application, setting user, channel, debug and privacy values, and starting, opening and closing
 * the service. Config, permission, user info and status results come back through IResponse
 * callbacks instead of return values.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.obraren.tool.network.response.IResponse;

/**
 * 广告
 */
public interface AdServiceApi {

    void initSdk(Application application);

    void initAds(Application application);



    void preloadAds(Application application);

    void initTracking(Application application);

    void setDebugMode(Application application, boolean debug);

    void setUserId(Application app, String userId);

    void setPrivacyMode(Application mApp, boolean isNewDay);

    void setChannel(String channel);

    SceneAdParams getSceneAdParams(Application application);


    void checkPermission(Context context, IResponse<Boolean> response);


    /**
     * The config result is passed to iResponse, not returned, so callers must handle it in the
     * callback.
     */
    void requestConfig(Context context, boolean showNotification, String ua, boolean needReport,
                       IResponse<Object> iResponse);

    void fetchUserInfo(IResponse<JSONObject> iResponse);

    void startService(Application context);

    void onAppStart(Context context);

    void fetchStatus(IResponse<Boolean> iResponse);

    void onAppExit(Application context);
}
