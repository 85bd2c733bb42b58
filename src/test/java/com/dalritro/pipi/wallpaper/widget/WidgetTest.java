/*
 * Tests the home-screen widgets: the start of their refresh service, content drawn from storage
 * figures and the lunar date, refresh by timer, tap targets, the stored list of enabled widget
 * ids, and the lunar calendar conversions. ProviderUpdates replaces Robolectric's widget manager
 * shadow so that updates sent to a provider component reach widgets made with createWidget. The
 * view from getViewFor is then changed in place by later updates. StatFs figures are registered
 * before each render, since the storage bar is computed from them.
 */
package com.dalritro.pipi.wallpaper.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.LunarCalendar;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.ProviderUpdates.class)
public class WidgetTest {

    /** Robolectric updates widgets by id only; an update of a provider goes to each of its widgets, as on a device. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up every widget id bound to the provider and reuses the by-id update of the
            // parent shadow; a provider with no widgets gets an empty id array and nothing is
            // updated.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * Widget views are searched by id, so this works on any layout holding pbStorage.
     */
    private static ProgressBar storageBar(View widget) {
        return widget.findViewById(R.id.pbStorage);
    }

    @Test
    public void appStartsTheRefreshUpdateFillsTheWidgetTheTimerRefreshesItAndATapOpensTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service; // the app's start started the refresh service (after its charge overlay service)
        // Started services are queued in order; the loop pops them until the refresh service turns
        // up or the queue runs out and yields null, so services started before it are skipped.
        do service = shadowOf(app).getNextStartedService();
        while (service != null && !WidgetDataService.class.getName().equals(service.getComponent().getClassName()));
        assertNotNull(service);

        // registerStats takes block count, free blocks and available blocks: 100 blocks with 25
        // available leaves 75 in use, hence progress 75 below; 100 and 50 later gives 50.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 25, 25);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(AppWidget1.class, R.layout.app_widget1));
        assertEquals(75, storageBar(widget).getProgress());
        // Only the end of the date text is compared, so whatever precedes the lunar date can
        // change without breaking this.
        assertTrue(((TextView) widget.findViewById(R.id.tvDate)).getText().toString()
                .endsWith(MyAppWidgetHelper.INSTANCE.getLunarDate()));

        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        MyAppWidgetHelper.INSTANCE.updateAppWidgetByTimer();
        // The timer update posts its work to the main looper; idle runs it before the same widget
        // view is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, storageBar(widget).getProgress());

        widget.findViewById(R.id.rootView).performClick();
        // A tap on the widget's root starts the launcher screen.
        assertEquals(LauncherActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widgetKindsAreAddedAndRemovedByIdAndTheDeviceWidgetNeedsNoBluetooth() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("", true);
        // Clearing the "widget" prefs makes the id list below hold only what this test adds.
        SPUtils.getInstance("widget").clear(); // SPUtils keeps its prefs across tests: no widget of an earlier test
        new AppWidget9().onEnabled(app);
        new AppWidget1().onEnabled(app);
        new AppWidget9().onDisabled(app);
        // AppWidget9 and AppWidget1 each add their id and disabling AppWidget9 removes only its
        // own, so the stored JSON list keeps just 1.
        assertEquals("{\"widgetIds\":[1]}", SPUtils.getInstance("widget").getString(""));

        // With Bluetooth reported unsupported the device widget must still render.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(AppWidget2.class, R.layout.app_widget2));
        // The model line is the manufacturer and model joined by one space.
        assertEquals(DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel(),
                ((TextView) widget.findViewById(R.id.tvModel)).getText().toString());
        // The image widget's tap (its target a hidden string) is set up without a throw.
        widgets.createWidget(AppWidget9.class, R.layout.app_widget9);
    }

    @Test
    public void lunarDatesAndNames() {
        // Results are {year, month, day}; solar 2024-02-10 is lunar 2024 month 1 day 1, and
        // 2025-01-28 still falls in lunar 2024, month 12 day 29.
        assertArrayEquals(new int[]{2024, 1, 1}, LunarCalendar.INSTANCE.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[]{2024, 12, 29}, LunarCalendar.INSTANCE.solarToLunar(2025, 1, 28));
        // Leap months: the second month of 2023 and the eleventh of 2033 come twice.
        assertArrayEquals(new int[]{2023, 2, 29}, LunarCalendar.INSTANCE.solarToLunar(2023, 4, 19));
        // The returned array has no leap flag, so a leap month reads the same as the plain month
        // of that number.
        assertArrayEquals(new int[]{2033, 11, 1}, LunarCalendar.INSTANCE.solarToLunar(2033, 12, 22));
        // The month name takes the month and a leap flag and the day name takes the day; the two
        // are joined to form a full date, and a leap month gets its own prefix.
        assertEquals("腊月廿九", LunarCalendar.INSTANCE.getLunarMonthName(12, false) + LunarCalendar.INSTANCE.getLunarDayName(29));
        assertEquals("闰二月初十", LunarCalendar.INSTANCE.getLunarMonthName(2, true) + LunarCalendar.INSTANCE.getLunarDayName(10));
        // Days 20 and 30 are written as full tens, unlike day 11.
        assertEquals("二十三十十一", LunarCalendar.INSTANCE.getLunarDayName(20) + LunarCalendar.INSTANCE.getLunarDayName(30)
                + LunarCalendar.INSTANCE.getLunarDayName(11));
    }
}
