/*
 * Runs the DownloadHelper singleton against local HTTP servers and reads its results from the
 * PositionedWallPaper events it posts on the default EventBus, its pendingIds set and the files it
 * leaves in the cache. setUp registers the test as a subscriber, then clears the helper and
 * initialises it with the Robolectric application, so no queue entry from an earlier test is left.
 * Two kinds of server are used: the shared ContentServer for named files, and serve, a raw socket
 * that gives scripted answers in turn so a body can be cut short or held midway.
 */
package com.dalritro.pipi.wallpaper.detail;

import static com.dalritro.pipi.wallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import contentserver.ContentServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.PositionedWallPaper;
import unnamed.WallpaperCacheManager;

/** The detail pager's background queue: one download at a time, each finished page told, a failed one skipped. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    /**
     * Filled by onDone with each event posted while this instance is registered; the tests poll it
     * through waitUntil.
     */
    private final List<PositionedWallPaper> done = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The target directory passed to every download call in this class.
     */
    private final String dir = WallpaperCacheManager.INSTANCE.externalCacheDirPath(app);

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        // clearAll runs before init so pendingIds starts out empty for each test.
        DownloadHelper.INSTANCE.clearAll();
        DownloadHelper.INSTANCE.init(app);
    }

    @After
    public void tearDown() {
        // The default EventBus lives for the whole process, so without this a finished test would
        // keep receiving later tests' events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDone(PositionedWallPaper page) {
        done.add(page);
    }

    /**
     * Only the id and the download URL are set; the rest of the bean keeps what the constructor
     * gives it.
     */
    private static WallPaperBean wallpaper(int id, String url) {
        WallPaperBean bean = new WallPaperBean(0);
        bean.setId(id);
        bean.setDownloadUrl(url);
        return bean;
    }

    @Test
    public void aFailedDownloadIsSkippedAndTheNextPageIsToldWhenItsFileIsThere() throws Exception {
        ContentServer server = ContentServer.start(0);
        try {
            // Position 0 names a file the server lacks, and position 1 is queued behind it, so the
            // only event expected is for id 8 at position 1.
            DownloadHelper.INSTANCE.download(wallpaper(7, server.baseUrl() + "files/missing.mp4"), 0, dir);
            DownloadHelper.INSTANCE.download(wallpaper(8, server.baseUrl() + "files/clip.mp4"), 1, dir);
            waitUntil(() -> !done.isEmpty());
            assertEquals(1, done.size());
            assertEquals(8, done.get(0).getWallPaper().getId());
            assertEquals(1, done.get(0).getPosition());
            // The file sits at the path the cache manager derives from the bean, and it is not
            // empty.
            assertTrue(new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(app, done.get(0).getWallPaper())).length() > 0);
            // The failed id is not left pending once the queue has run.
            assertTrue(DownloadHelper.INSTANCE.pendingIds().isEmpty());
        } finally {
            server.stop();
        }
    }

    /**
     * One scripted answer body; anything it throws is swallowed by serve's loop.
     */
    interface Body {
        void write(OutputStream out) throws Exception;
    }

    /** A server on this machine answering its requests in turn: each answer promises the whole video, its body sends what it writes. */
    private static String serve(byte[] video, Body... bodies) throws IOException {
        // Port 0 takes any free port, bound to loopback only.
        ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            // One accept per body, in order; once the bodies run out the socket is closed and
            // later connections are refused.
            for (Body body : bodies) {
                try (Socket socket = server.accept()) {
                    // Only the request line is read; headers and path are ignored.
                    new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                    OutputStream out = socket.getOutputStream();
                    // Content-Length is always the full video length, so a body that writes less
                    // leaves the client with a truncated response when the socket closes.
                    out.write(("HTTP/1.1 200 OK\r\nConnection: close\r\nContent-Length: " + video.length + "\r\n\r\n").getBytes());
                    body.write(out);
                    out.flush();
                } catch (Exception ignored) {
                }
            }
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }).start();
        // The path is fixed, because the server never looks at it.
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/clip.mp4";
    }

    @Test
    public void aDownloadBrokenOffMidwayLeavesNoFileSoTheNextCallDownloadsItAgain() throws Exception {
        // 65536 zero bytes; the first answer below sends 32768 of them.
        byte[] video = new byte[64 * 1024];
        // The first answer breaks off at the video's half; the second sends it all.
        String url = serve(video, out -> out.write(video, 0, video.length / 2), out -> out.write(video));
        WallPaperBean bean = wallpaper(9, url);
        File file = new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(app, bean));
        DownloadHelper.INSTANCE.download(bean, 0, dir);
        // Waits on the queue and not on an event, because a broken download posts none.
        waitUntil(() -> DownloadHelper.INSTANCE.pendingIds().isEmpty());
        assertTrue(DownloadHelper.INSTANCE.pendingIds().isEmpty());
        assertTrue(done.isEmpty());
        // No partial file is kept, so the next call cannot mistake it for a finished one.
        assertFalse(file.exists());

        // Same bean again; this time serve's second answer sends all 65536 bytes.
        DownloadHelper.INSTANCE.download(bean, 0, dir);
        waitUntil(() -> !done.isEmpty());
        assertEquals(1, done.size());
        assertEquals(video.length, file.length());
    }

    @Test
    public void aScreenAskingForTheVideoTheBackgroundIsFetchingIsToldWhenItEnds() throws Exception {
        byte[] video = new byte[64 * 1024];
        // Holds back the second half until startDownload has been called, so the listener attaches
        // while the fetch is in flight.
        CountDownLatch asked = new CountDownLatch(1);
        String url = serve(video, out -> {
            out.write(video, 0, video.length / 2);
            // Flushes so the first 32768 bytes reach the client before the body blocks.
            out.flush();
            asked.await(10, TimeUnit.SECONDS);
            out.write(video, video.length / 2, video.length / 2);
        });
        WallPaperBean bean = wallpaper(10, url);
        // serve has a single answer here, so the listener can only hear of success through this
        // download already running.
        DownloadHelper.INSTANCE.download(bean, 0, dir);
        List<WallPaperBean> told = new ArrayList<>();
        DownloadHelper.INSTANCE.startDownload(app, bean, new DownloadHelper.DownloadListener() {
            @Override public void onSuccess(WallPaperBean item) { told.add(item); }
            @Override public void onProgress(int current, int total) { }
            @Override public void onFailure() { }
        });
        // Releases the remaining 32768 bytes, which completes the file.
        asked.countDown();
        waitUntil(() -> !told.isEmpty());
        assertEquals(1, told.size());
        assertEquals(video.length, new File(WallpaperCacheManager.INSTANCE.wallpaperCachePath(app, bean)).length());
    }
}
