/*
 * Runs EventSender against a local ContentServer on a free port whose base url is put in the
 * content.server.url system property before each test and cleared after it. Answer records every
 * callback in order, keeps the last JSON, and notes whether each call ran on the main looper.
 * Tests check a successful call, a call the server refuses, and a call to a stopped server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {

    private ContentServer server;

    /** What one call handed its callback, and whether always on the main thread. */
    private static class Answer implements GenderDialogContract.JsonCallback {
        final List<String> calls = new ArrayList<>();
        JSONObject json;
        /**
         * Starts true and is ANDed with each callback's thread check, so a single call off the
         * main thread leaves it false.
         */
        boolean onMain = true;

        @Override public void onSuccess(JSONObject json) { got("success", json); }
        @Override public void onFailure(JSONObject json) { got("failure", json); }
        @Override public void onError(JSONObject json) { got("error", json); }

        private void got(String what, JSONObject json) {
            calls.add(what);
            this.json = json;
            onMain &= Looper.myLooper() == Looper.getMainLooper();
        }

        Answer await() throws InterruptedException {
            // Up to 500 rounds of 10 ms; it returns once the first callback arrives.
            for (int i = 0; i < 500 && calls.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick any free port.
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("content.server.url");
    }

    @Test
    public void callReachesTheServerAndItsPayloadComesBackOnTheMainThread() throws Exception {
        Answer answer = new Answer();
        new EventSender().sendLevelEvent(1, answer);
        answer.await();

        // Exactly one request arrived, naming the method and carrying type 1 in its body.
        assertEquals(1, server.requests().size());
        assertEquals("sendLevelEvent", server.requests().get(0).method);
        assertEquals(1, new JSONObject(server.requests().get(0).body).getInt("type"));
        assertEquals(Arrays.asList("success"), answer.calls);
        assertTrue(answer.onMain);
        JSONArray categories = new JSONArray(answer.json.optString(""));
        assertTrue(categories.length() > 0);
        for (int i = 0; i < categories.length(); i++) {
            // Every category in the answer has the wallpaper type 1 that the request sent.
            assertEquals(1, categories.getJSONObject(i).getInt("wallpaperType"));
        }
    }

    @Test
    public void errorStatusAndNoServerEndInFailureAndError() throws Exception {
        Answer refused = new Answer();
        new EventSender().sendAccountData(new JSONObject().put("", 7), refused);
        refused.await();
        // await stops at the first callback, so failure and then error have both arrived by then,
        // and both ran on the main thread.
        assertEquals(Arrays.asList("failure", "error"), refused.calls);
        assertTrue(refused.json.has(""));
        assertTrue(refused.onMain);

        // With the server stopped, the same two callbacks come, but with no JSON.
        server.stop();
        Answer unreachable = new Answer();
        new EventSender().sendOpenEvent(unreachable);
        unreachable.await();
        assertEquals(Arrays.asList("failure", "error"), unreachable.calls);
        assertNull(unreachable.json);
    }
}
