package com.dalritro.pipi.wallpaper.gravity;

import static org.junit.Assert.assertEquals;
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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.gravity.core.preview.GLSurfaceView4D;
import com.dalritro.pipi.wallpaper.home.bean.GravityBean;
import com.dalritro.pipi.wallpaper.home.bean.GravityGroup;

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
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import unnamed.GyroscopeListener;
import unnamed.RotationAngles;

@RunWith(RobolectricTestRunner.class)
public class GravityTest {

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server.url");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Gravity wallpaper 1 of the server: three layers. */
    private GravityBean layeredWallpaper() {
        GravityBean bean = new GravityBean(0);
        bean.setId(1);
        ArrayList<GravityGroup> layers = new ArrayList<>();
        for (String name : new String[]{"orange", "grey", "blue"}) {
            GravityGroup layer = new GravityGroup();
            layer.setImg_url(server.baseUrl() + "files/" + name + ".png");
            layer.setDepth(layers.isEmpty() ? 2 : layers.size() - 1);
            layers.add(layer);
        }
        bean.setImageGroup(layers);
        return bean;
    }

    @Test
    public void tabShowsTheFirstThreeInTheHeaderTheRestInTheGridAndATapOpensThePreview() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        GravityWallpaperFragment fragment = new GravityWallpaperFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        await(() -> root.findViewById(R.id.gravityHeaderMeteor) != null && root.findViewById(R.id.gravityHeaderMeteor).isEnabled());

        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("sendHelpData")));
        RecyclerView grid = root.findViewById(R.id.recyclerView4D);
        GravityAdapter adapter = (GravityAdapter) grid.getAdapter();
        assertEquals(4, adapter.getData().get(0).getId());
        assertTrue(root.findViewById(R.id.gravityHeaderImage1).isEnabled());

        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GravityPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, ((GravityBean) next.getSerializableExtra("")).getId());
        host.pause().stop().destroy();
    }

    @Test
    public void previewFetchesTheLayersDrawsThemAndApplyReportsTheWallpaperSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GravityPreviewActivity.class).putExtra("", layeredWallpaper());
        ActivityController<GravityPreviewActivity> controller = Robolectric.buildActivity(GravityPreviewActivity.class, intent).setup();
        GravityPreviewActivity activity = controller.get();
        FrameLayout stage = activity.findViewById(R.id.flGravityPreview);
        await(() -> stage.getChildCount() == 1);

        assertTrue(stage.getChildAt(0) instanceof GLSurfaceView4D);
        assertEquals(View.GONE, activity.findViewById(R.id.imgGravityPreview).getVisibility());
        File layers = new File(app.getCacheDir(), "gravity/1");
        assertEquals(3, layers.list().length);

        activity.findViewById(R.id.tvApply).performClick();
        await(() -> server.requests().stream().anyMatch(r -> r.method.equals("sendRewardData")));
        controller.pause().stop().destroy();
    }

    @Test
    public void tiltIsMeasuredFromTheCalibratedRestPose() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        GyroscopeListener listener = new GyroscopeListener(manager, context);
        double half = Math.toRadians(10) / 2;
        listener.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR),
                new float[]{(float) Math.sin(half), 0f, 0f, (float) Math.cos(half)}).build());

        RotationAngles tilted = listener.getAngles(false);
        assertEquals(-10f, tilted.getRoll(), 0.1f);
        assertEquals(0f, listener.getAngles(true).getRoll(), 0.01f);
    }
}
