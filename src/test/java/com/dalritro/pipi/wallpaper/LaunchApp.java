package com.dalritro.pipi.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Starts the app for a person (README): the content-server stand-in on the port of the setting (-Dcontent.server.url,
 * else the string content_server_url), then the activity named by -Dlaunch.activity, else the manifest's LAUNCHER
 * activity; prints the view tree of what is shown and writes a PNG of it (-Dlaunch.screenshot). Its name does not
 * end in Test, so the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = System.getProperty("content.server.url", context.getString(R.string.content_server_url));
        ContentServer server = ContentServer.start(new URL(url).getPort());
        // Robolectric installs no manifest providers, so EventSender.Setup does not run: hand the address on
        System.setProperty("content.server.url", url);
        System.out.println("Content server: " + server.baseUrl());
        try {
            show(context);
        } finally {
            server.stop();
        }
    }

    private static void show(Context context) throws Exception {
        String name = System.getProperty("launch.activity", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
            name = info.activityInfo.name;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        System.out.println("Started " + name);
        activity = follow(activity);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.screenshot", "target/screenshot.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    /**
     * Lets the app go on as a person would: it waits for the content server's answers, agrees to the privacy
     * dialog if one shows, and starts the next activity an activity asks for, until none is asked for a while.
     */
    private static Activity follow(Activity activity) throws Exception {
        for (int quiet = 0; quiet < 300; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View agree = dialog != null && dialog.isShowing() ? dialog.findViewById(R.id.sceneadsdk_privacy_agree) : null;
            if (agree != null) {
                agree.performClick();
                quiet = 0;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                System.out.println("Started " + next.getComponent().getClassName());
                quiet = 0;
            }
            Thread.sleep(10);
        }
        return activity;
    }

    private static void print(View view, String indent) {
        String id = view.getId() > 0 ? " #" + idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String tag = view.getTag() != null ? " tag=" + view.getTag() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + tag
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toString(view.getId());
        }
    }
}
