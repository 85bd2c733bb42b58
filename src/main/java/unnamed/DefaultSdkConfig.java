package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;

/**
 * The app's SDK set-up: the middleware's params (this app, its version and channel, its main screen; the ad
 * networks' app ids do not ship with the app), its ad preload and the channel the server hands over.
 */
public class DefaultSdkConfig extends SdkInitializer {

    private SceneAdParams params;

    @Override
    public void preloadAds(Application application) {
        SceneAdSdk.preLoadAd();
    }

    @Override
    public void setChannel(String channel) {
        SdkPreferences.setChannel(channel);
    }

    @Override
    public SceneAdParams getSceneAdParams(Application application) {
        if (params == null) {
            params = SceneAdParams.builder()
                    .isDebug(DebugFlags.isDebug())
                    .appName(AppUtils.getAppName())
                    .appPackageName(application.getPackageName())
                    .appVersion(AppUtils.getAppVersionName())
                    .appVersionCode(AppUtils.getAppVersionCode())
                    .channel(ChannelProvider.getChannel(application))
                    .mainActivityClass(MainActivity.class)
                    .build();
        }
        return params;
    }
}
