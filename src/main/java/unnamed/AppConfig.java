package unnamed;

import com.blankj.utilcode.util.Utils;
import com.dalritro.pipi.wallpaper.R;

/**
 * The server addresses the debug tools know, from the app's resources: the release server (the content server) and
 * the test server, for the API and for H5 pages alike, and the ad check list's URL suffix.
 */
public class AppConfig {

    public static AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public String getReleaseHost() {
        return Utils.getApp().getString(R.string.debug_release_server_url);
    }

    public String getTestHost() {
        return Utils.getApp().getString(R.string.debug_test_server_url);
    }

    public String serverRelease() {
        return getReleaseHost();
    }

    public String serverTest() {
        return getTestHost();
    }

    public String h5Release() {
        return getReleaseHost();
    }

    public String h5Test() {
        return getTestHost();
    }

    public String getUrlSuffix() {
        return Utils.getApp().getString(R.string.debug_ad_list_suffix);
    }
}
