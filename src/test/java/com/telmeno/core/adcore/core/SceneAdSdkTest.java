package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.statistics.cache.repository.StatDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the SDK starts once per process and keeps its state
@Config(instrumentedPackages = "com.telmeno.core.adcore.core.SceneAdSdkTest")
public class SceneAdSdkTest {

    @Test
    public void preInitThenInitStartTheModulesStatisticsCacheAndHeartbeat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        SceneAdParams params = SceneAdParams.builder().prdid("1001").netMode(1).build();
        SceneAdSdk.preInit(app, params);
        assertTrue(SceneAdSdk.isOnlyPreInit());
        SceneAdSdk.init(app, params);
        // the app holds statistics back until its device is activated (no user yet), then lets them go
        SceneAdSdk.disableAndroidId(app, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SceneAdSdk.hasSdkInit());
        assertEquals("1001", ModuleService.getService(IModuleSceneAdService.class).getPrdId());
        assertNotNull(ModuleService.getService(IUserService.class));
        assertTrue(SceneAdSdk.innerBuy() instanceof IInnerBuyService);
        // the launch event waits in the Room cache (the statistics host can't be reached)
        int[] waiting = new int[1];
        Thread reader = new Thread(() -> waiting[0] = StatDao.getInstance().getWaitUploadCount());
        Thread.sleep(500);
        reader.start();
        reader.join();
        assertTrue(waiting[0] > 0);
        // the heartbeat alarm is set
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
