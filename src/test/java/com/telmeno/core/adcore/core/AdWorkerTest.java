/*
 * Drives AdWorker through plain load, preload, the cache pool, a platform show limit and a load
 * timeout under Robolectric. Each listener callback is recorded as a word in the events list, in
 * order, so a test asserts on the sequence. Before every test, setUp sets an android id,
 * initializes the SDK with the same params and builds a fresh activity. Position rules go into
 * AdConfigCache under a position id before a worker for that id is created. Answers arrive through
 * the main looper, so tests idle it in a loop until the first event appears.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.listener.SimpleAdListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdShowCountCenter;
import com.telmeno.core.adcore.ad.loader.TestLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdCachePool;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdConfigCenter;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.source.EmptyAdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the SDK starts once per process and keeps its state
@Config(instrumentedPackages = "com.telmeno.core.adcore.core.AdWorkerTest")
public class AdWorkerTest {

    private Activity activity;
    /**
     * Shared by every callback of listener: index 0 holds the load outcome, and index 1 holds the
     * show outcome in tests that show.
     */
    private final List<String> events = new ArrayList<>();
    private final SimpleAdListener listener = new SimpleAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdShowFailed(ErrorInfo errorInfo) { events.add("showFailed"); }
    };

    @Before
    public void setUp() {
        // a device has an android id; the JVM host has none until it is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SceneAdParams params = SceneAdParams.builder().prdid("1001").build();
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), params);
        SceneAdSdk.setParams(params);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the listener heard something (the config request fails on Volley's thread first). */
    private void waitForEvent() throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; if nothing arrived, the following
        // events.get(0) throws and the test fails instead of hanging.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * One config item with ad id csj-code, an empty platform, the given ad type and priority 1,
     * wrapped in a rule of position type 2.
     */
    private static PositionConfigBean rule(int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("csj-code");
        item.setAdPlatform("");
        item.setAdType(adType);
        item.setPriorityS(1);
        PositionConfigBean rule = new PositionConfigBean();
        rule.setAdPositionType(2);
        rule.getAdConfig().add(item);
        return rule;
    }

    @Test
    public void loadGoesDownToTheNetworkStandInAndItsNoAdReachesTheListener() throws Exception {
        // With the rule cached under pos-csj, load reaches the item's network, which has no ad, so
        // the first event is failed.
        AdConfigCache.putAdRule("pos-csj", rule(1));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-csj"), null, listener);
        worker.load();
        waitForEvent();
        assertEquals("failed", events.get(0));
        assertFalse(worker.isReady());

        // Showing a worker that never loaded gives showFailed as the second event once the looper
        // has run.
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("showFailed", events.get(1));
    }

    @Test
    public void aPreloadAsksTheNetworksAndCachesNothingWhenNoneFills() throws Exception {
        AdConfigCache.putAdRule("pos-preload", rule(1));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-preload"), null, listener);
        worker.loadPushCache();
        waitForEvent();
        assertEquals("failed", events.get(0));
        assertFalse(AdCachePool.getCachePool().hasNormalCache("pos-preload"));
    }

    @Test
    public void aCachedAdIsLoadedFromThePoolShownAndCounted() throws Exception {
        // Ad type 7 is the key the daily show count is checked under later; load fills this loader
        // at once through TestLoader.
        TestLoader cached = new TestLoader(activity, "code-1", 7);
        cached.load();
        // Stored under the same position id the worker uses, so the worker takes this pooled
        // loader instead of asking a network.
        AdCachePool.getCachePool().putNormalCache("pos-cache", cached);

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-cache"), null, listener);
        worker.load();
        waitForEvent();
        assertEquals("loaded", events.get(0));
        assertTrue(worker.isReady());

        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cached.shows);
        assertEquals("showed", events.get(1));
        // One show of type 7 today, and the pool entry for pos-cache is gone after being used.
        assertEquals(1, AdShowCountCenter.getInstance().getTodayADTypeShowCount(7));
        assertFalse(AdCachePool.getCachePool().hasNormalCache("pos-cache"));
    }

    @Test
    public void anExpiredCachedAdIsDropped() {
        TestLoader cached = new TestLoader(activity, "code-2", 8);
        cached.load();
        // For an expire window E, cacheTime = now − E − 1, so now − cacheTime = E + 1, one
        // millisecond past the window; hasNormalCache then reports false.
        cached.cacheTime = System.currentTimeMillis() - cached.getCacheExpireTimeMillis() - 1;
        AdCachePool.getCachePool().putNormalCache("pos-expired", cached);
        assertFalse(AdCachePool.getCachePool().hasNormalCache("pos-expired"));
    }

    @Test
    public void aNetworkAtItsShowLimitIsNotAsked() throws Exception {
        GlobalConfigBean config = new GlobalConfigBean();
        config.adShowLimitConfig = new GlobalConfigBean.AdShowLimitConfig();
        config.adShowLimitConfig.setPlatformLimitBean(new GlobalConfigBean.AdShowLimitConfig.PlatformLimitBean());
        // A limit of 1; the single show below uses it up, so the worker finds no source to ask,
        // fails, and says no ad source in its debug message.
        config.adShowLimitConfig.getPlatformLimitBean().csjLimit = 1;
        AdConfigCenter.getInstance().setConfig(config);
        TestLoader shown = new TestLoader(activity, "code-3", 9);
        shown.load();
        shown.show(activity, 1);
        AdConfigCache.putAdRule("pos-limit", rule(1));

        AdWorker worker = new AdWorker(activity, new SceneAdRequest("pos-limit"), null, listener);
        worker.load();
        waitForEvent();
        assertEquals("failed", events.get(0));
        assertNotNull(worker.getDebugMessage());
        assertTrue(worker.getDebugMessage().contains("no ad source"));
        // Restores an empty global config so the limit does not carry into later tests in the same
        // sandbox.
        AdConfigCenter.getInstance().setConfig(new GlobalConfigBean());
    }

    @Test
    public void aNetworkFailingAfterTheLoadTimedOutIsCountedAsOneFailure() {
        List<String> failures = new ArrayList<>();
        // A loader whose loadAfterInit never answers, so only the load timeout can end the load;
        // onLoadAdFailed is overridden to count failures.
        AdLoader silent = new AdLoader(activity, new EmptyAdSource(), rule(1).getAdConfig().get(0), null, null, "pos") {
            @Override public void loadAfterInit() { }
            @Override public void doShow(Activity activity) { }
            @Override public void onLoadAdFailed(String message) { failures.add(message); }
        };
        silent.load();
        // Runs every queued main-looper task, including the timeout, which reports the one
        // failure.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(1, failures.size());

        // A failure arriving after the timeout is not counted again, so the count stays at 1.
        silent.adListener.onAdFailed("late answer");
        assertEquals(1, failures.size());
    }
}
