/*
 * Tests that installs of ad apps are reported. A clicked ad's app, once installed, sends one event
 * to the app's third-party statistics. An app the install reminder was waiting for adds one event
 * to the upload cache. setUp turns on install statistics on click, registers Recorder, and turns
 * Android id use back on. runAllLoopers drives the main and background loopers so posted work
 * runs.
 */
package com.telmeno.core.adcore.ad.installstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.telmeno.core.adcore.ad.loader.TestLoader;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.installReminder.InstallReminderManager;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.statistics.cache.repository.StatDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the SDK starts once per process and keeps its state
@Config(instrumentedPackages = "com.telmeno.core.adcore.ad.installstatistics.InstallStatisticsTest")
public class InstallStatisticsTest {

    /** The app's third-party statistics: gets every ad statistics event. */
    public static class Recorder implements IThirdPartyStatistics {
        /**
         * Static and shared by every Recorder instance; tests compare sizes against a baseline
         * they take, so earlier events do not count.
         */
        static final List<JSONObject> events = new ArrayList<>();

        @Override
        public void execUpload(Context context, String event, JSONObject properties) {
            events.add(properties);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SceneAdParams params = SceneAdParams.builder().prdid("1001").enableAdClickStatisticsInstall(true)
                .thirdPartyStatisticsClass(Recorder.class).build();
        SceneAdSdk.init(app, params);
        SceneAdSdk.setParams(params);
        // as once the device is activated: statistics reach the cache
        SceneAdSdk.disableAndroidId(app, false);
    }

    /**
     * Advances the main looper by the given time, then idles every looper Robolectric knows to run
     * work already queued there; work those tasks post later waits for the next call.
     */
    private static void runAllLoopers(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
    }

    @Test
    public void theAppOfAClickedAdIsReportedOnceItIsInstalled() {
        TestLoader loader = new TestLoader(app, "code-click", 3);
        loader.load();
        // The package is set on the statistics bean before the click, so the click concerns this
        // package.
        loader.getStatisticsAdBean().setAdAppPackageName("com.example.game");
        loader.adListener.onAdClicked();
        runAllLoopers(Duration.ofSeconds(1));
        // Baseline after the click, so only the install event is counted below.
        int afterClick = Recorder.events.size();

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(info);
        // A minute of looper time lets the installed package be noticed and exactly one event
        // sent.
        runAllLoopers(Duration.ofMinutes(1));
        assertEquals(afterClick + 1, Recorder.events.size());

        runAllLoopers(Duration.ofMinutes(1));
        // Another minute adds nothing, so each clicked app is reported once.
        assertEquals("the app is no longer watched", afterClick + 1, Recorder.events.size());
    }

    @Test
    public void anAppWaitingForItsInstallIsReportedOnceInstalled() throws Exception {
        InstallAppData data = new InstallAppData();
        data.setPackageName("com.example.reminded");
        data.setAdSource("");
        InstallReminderManager.getInstance().recordWaitInstallApp("com.example.reminded", data);
        int before = waitingStats();
        InstallReminderManager.getInstance().handelAppInstall("com.example.reminded");
        // A second install of the same package adds nothing to the cache.
        InstallReminderManager.getInstance().handelAppInstall("com.example.reminded");
        assertEquals(before + 1, waitingStats());
    }

    /** The statistics events waiting in the Room cache (read off the main thread, as Room wants). */
    private static int waitingStats() throws Exception {
        // Gives writes on other threads time to land before counting.
        Thread.sleep(300);
        int[] count = new int[1];
        // The one-element array lets the lambda hand back the count, and join makes its write
        // visible here before it is returned.
        Thread reader = new Thread(() -> count[0] = StatDao.getInstance().getWaitUploadCount());
        reader.start();
        reader.join();
        return count[0];
    }
}
