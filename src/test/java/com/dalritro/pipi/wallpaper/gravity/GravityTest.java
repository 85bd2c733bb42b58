/*
 * Tests the gravity wallpaper screens under Robolectric against a local ContentServer, whose base
 * URL the app reads from the content.server.url system property; the property is set before each
 * test and cleared after it. await drives the main looper in 10 ms steps, frames included, and
 * sleeps between rounds so background fetches from the server can proceed. The tests cover the
 * main screen's gravity tab and its link to the preview, the preview activity that downloads the
 * layer images and draws them in a GL surface, the angle math of the two sensor listeners, and the
 * preview's gyroscope registration across pause and resume.
 */
package com.dalritro.pipi.wallpaper.gravity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.gravity.core.preview.GLSurfaceView4D;
import com.dalritro.pipi.wallpaper.home.bean.GravityBean;
import com.dalritro.pipi.wallpaper.home.bean.GravityGroup;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import unnamed.GyroSensorListener;
import unnamed.GyroscopeListener;
import unnamed.RotationAngles;

@RunWith(RobolectricTestRunner.class)
public class GravityTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        // Set only after start, because the port is unknown until then.
        System.setProperty("content.server.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server.url");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Adapts a boolean to the Supplier form: any non-null value, here the supplier itself,
        // ends the wait.
        await(() -> done.getAsBoolean() ? done : null);
    }

    /** Runs the main thread, its frames too, until the condition gives a value; fails after about 15 s. */
    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        // 1500 rounds of 10 ms idle plus 10 ms sleep give about 15 s of real sleep before the
        // timeout.
        for (int i = 0; i < 1500; i++) {
            // idleFor advances the looper's clock, running due messages and Choreographer frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = condition.get();
            if (value != null) return value;
            // A real sleep, so worker threads and the server thread get time to answer.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Gravity wallpaper 1 of the server: three layers. */
    private GravityBean layeredWallpaper() {
        GravityBean bean = new GravityBean(0);
        bean.setId(1);
        ArrayList<GravityGroup> layers = new ArrayList<>();
        for (String name : new String[]{"orange", "grey", "blue"}) {
            GravityGroup layer = new GravityGroup();
            layer.setImg_url(server.baseUrl() + "files/" + name + ".png");
            // The first layer gets depth 2, then size minus one: orange 2, grey 0, blue 1.
            layer.setDepth(layers.isEmpty() ? 2 : layers.size() - 1);
            layers.add(layer);
        }
        bean.setImageGroup(layers);
        return bean;
    }

    @Test
    public void mainScreenTabShowsTheFirstThreeInTheHeaderTheRestInTheGridAndATapOpensThePreview() throws Exception {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = host.get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The pager creates the tab's fragment lazily, hence the await below.
        tabs.getTabAt(1).select();
        // Yields the GravityWallpaperFragment once its grid adapter holds data.
        Fragment tab = await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                View view = f instanceof GravityWallpaperFragment ? f.getView() : null;
                RecyclerView grid = view == null ? null : view.findViewById(R.id.recyclerView4D);
                if (grid != null && !((GravityAdapter) grid.getAdapter()).getData().isEmpty()) return f;
            }
            return null;
        });
        View root = tab.requireView();

        // Loading the tab made the server record a sendHelpData request.
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("sendHelpData")));
        RecyclerView grid = root.findViewById(R.id.recyclerView4D);
        GravityAdapter adapter = (GravityAdapter) grid.getAdapter();
        // The first grid entry is wallpaper 4, so the entries before it went elsewhere.
        assertEquals(4, adapter.getData().get(0).getId());
        assertTrue(root.findViewById(R.id.gravityHeaderImage1).isEnabled());

        // A forced layout at 1080 by 4000 creates view holders; without it
        // findViewHolderForAdapterPosition has nothing to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        // Position getHeaderLayoutCount is the first data row after the header views.
        grid.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GravityPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The bean travels under the empty-string extra key.
        assertEquals(4, ((GravityBean) next.getSerializableExtra("")).getId());

        tabs.getTabAt(0).select(); // back and forth: the pager shows the tab again, whose grid still opens the preview
        tabs.getTabAt(1).select();
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // Waits until the pager has moved back to item 1.
        await(() -> pager.getCurrentItem() == 1);
        grid.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        assertEquals(GravityPreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen is destroyed before the late answer is delivered.
        host.pause().stop().destroy();
        ((GravityWallpaperFragment) tab).onDataLoaded(new ArrayList<>()); // a page's answer after the screen closed
        // The fragment has no view, and handling the late answer threw nothing.
        assertNull(tab.getView());
    }

    /** The preview of {@link #layeredWallpaper()}, once its layers are drawn. */
    private ActivityController<GravityPreviewActivity> openPreview() throws Exception {
        // Starts the preview the way the grid tap does, with the bean under the "" key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GravityPreviewActivity.class).putExtra("", layeredWallpaper());
        ActivityController<GravityPreviewActivity> controller = Robolectric.buildActivity(GravityPreviewActivity.class, intent).setup();
        FrameLayout stage = controller.get().findViewById(R.id.flGravityPreview);
        // A single child on the stage marks the layers as drawn.
        await(() -> stage.getChildCount() == 1);
        return controller;
    }

    @Test
    public void previewFetchesTheLayersDrawsThemAndApplyReportsTheWallpaperSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<GravityPreviewActivity> controller = openPreview();
        GravityPreviewActivity activity = controller.get();
        FrameLayout stage = activity.findViewById(R.id.flGravityPreview);

        assertTrue(stage.getChildAt(0) instanceof GLSurfaceView4D);
        assertEquals(View.GONE, activity.findViewById(R.id.imgGravityPreview).getVisibility());
        // Layers are cached under cacheDir/gravity/<id>: three files for the three layers.
        File layers = new File(app.getCacheDir(), "gravity/1");
        assertEquals(3, layers.list().length);

        activity.findViewById(R.id.tvApply).performClick();
        // The test passes once the server records a sendRewardData request after Apply.
        await(() -> server.requests().stream().anyMatch(r -> r.method.equals("sendRewardData")));
        controller.pause().stop().destroy();
    }

    @Test
    public void tiltIsMeasuredFromTheCalibratedRestPose() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        GyroscopeListener listener = new GyroscopeListener(manager, context);
        // A rotation of 10 degrees about x as a quaternion: sin(θ/2) on x, cos(θ/2) on w, so with
        // false the roll reads -10.
        double half = Math.toRadians(10) / 2;
        listener.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR),
                new float[]{(float) Math.sin(half), 0f, 0f, (float) Math.cos(half)}).build());

        RotationAngles tilted = listener.getAngles(false);
        assertEquals(-10f, tilted.getRoll(), 0.1f);
        // With true, the same pose reads as roll 0.
        assertEquals(0f, listener.getAngles(true).getRoll(), 0.01f);
    }

    @Test
    public void gyroscopeTurnsAddUp() {
        Context context = RuntimeEnvironment.getApplication();
        GyroSensorListener listener = new GyroSensorListener((SensorManager) context.getSystemService(Context.SENSOR_SERVICE), context);
        float speed = (float) Math.toRadians(10); // 10 degrees a second about x, for two seconds
        // Three samples at 1, 2 and 3 s span two one-second intervals: 10 degrees/s times 2 s
        // gives 20, read as roll -20.
        for (long second = 1; second <= 3; second++) {
            listener.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE),
                    new float[]{speed, 0f, 0f}).setTimestamp(second * 1_000_000_000L).build());
        }
        assertEquals(-20f, listener.getAngles(false).getRoll(), 0.1f);
    }

    @Test
    public void previewListensToTheGyroscopeOnlyWhileItIsShown() throws Exception {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Gives the shadow manager a gyroscope, so the preview has a sensor to register for.
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        ActivityController<GravityPreviewActivity> controller = openPreview();
        // One listener while resumed, none after pause, one again after resume.
        assertEquals(1, shadowOf(manager).getListeners().size());
        controller.pause();
        assertTrue(shadowOf(manager).getListeners().isEmpty());
        controller.resume();
        assertEquals(1, shadowOf(manager).getListeners().size());
        controller.pause().stop().destroy();
    }
}
