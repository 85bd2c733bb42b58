/*
 * Starts every manifest activity whose name begins with com.welveren. and collects the tag of each
 * content root. It then checks that those tags are exactly the layout names starting with
 * xiguawallpaperrelease_. A second test checks that two screens open DetailActivity.
 */
package com.welveren.xigua.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.welveren.xigua.wallpaper.lpmjwb1.Xyjhaa0Activity;
import com.welveren.xigua.wallpaper.screens.DetailActivity;
import com.welveren.xigua.wallpaper.xbjelg6.Slqxva0Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenStartsAndTheirLayoutsAreAllShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Set<String> shown = new TreeSet<>();
        // Counts only the app's own activities; other activities in the manifest are skipped.
        int screens = 0;
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("com.welveren.")) continue;
            screens++;
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A screen with content adds its root's tag, and a root without a tag adds nothing;
            // two named screens without content must already be finishing.
            if (content != null && content.getChildCount() > 0) {
                Object tag = content.getChildAt(0).getTag();
                if (tag != null) shown.add(tag.toString());
            } else if (info.name.endsWith("DismayfraudActivity") || info.name.endsWith("PropelstriveActivity")) {
                assertTrue("a proxy screen without a plug-in closes itself", activity.isFinishing());
            }
        }
        Set<String> layouts = new TreeSet<>();
        for (Field f : R.layout.class.getFields()) {
            if (f.getName().startsWith("xiguawallpaperrelease_")) layouts.add(f.getName());
        }
        // shown is a set, so a layout shown by several screens counts once and tagless screens add
        // nothing; 60 screens can thus cover the 50 layouts.
        assertEquals(60, screens);
        assertEquals(50, layouts.size());
        assertEquals(layouts, shown);
    }

    @Test
    public void theScreensThatOfferTheDetailScreenOpenIt() {
        Xyjhaa0Activity first = Robolectric.buildActivity(Xyjhaa0Activity.class).setup().get();
        // Each opener starts DetailActivity, read back from that screen's shadow.
        first.openDetailActivity();
        assertEquals(DetailActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        Slqxva0Activity second = Robolectric.buildActivity(Slqxva0Activity.class).setup().get();
        second.openDetailScreen();
        assertEquals(DetailActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
