/*
 * Checks the debug URL screen: a typed address is trimmed and opens the web screen, and a new
 * instance of the screen shows it again in its field. The QR button starts the scan screen for a
 * result, and a cancelled result opens nothing.
 */
package com.obraren.tool.tooldebug.debug.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.Utils;
import com.king.zxing.CaptureActivity;
import com.obraren.tool.tooldebug.R;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugURLActivityTest {

    @Test
    public void typedUrlOpensTheWebScreenAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.init(app, SceneAdParams.builder().prdid("1001").build());
        Utils.init(app);
        DebugURLActivity activity = Robolectric.buildActivity(DebugURLActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_url)).setText(" http://127.0.0.1:8088/files/page.html ");
        // The URL is typed with spaces around it; confirm must strip them.
        activity.findViewById(R.id.btn_confirm).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extra holds the URL without the surrounding spaces.
        assertEquals("http://127.0.0.1:8088/files/page.html", web.getStringExtra(""));

        // the scan screen can't scan here: it comes back cancelled and nothing opens
        activity.findViewById(R.id.btn_qrcode).performClick();
        // The scan screen is started for a result, so it is read from the activity shadow.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Drops the next start the application recorded, so the null check below sees only what
        // the cancelled result starts.
        shadowOf(app).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh instance shows the last confirmed URL, so it is stored outside the first
        // activity.
        DebugURLActivity again = Robolectric.buildActivity(DebugURLActivity.class).setup().get();
        assertEquals("http://127.0.0.1:8088/files/page.html",
                ((EditText) again.findViewById(R.id.edit_url)).getText().toString());
    }
}
