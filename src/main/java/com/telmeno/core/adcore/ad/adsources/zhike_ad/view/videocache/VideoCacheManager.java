/*
 * Keeps a process-wide map of MediaPlayer instances keyed by video URL, and hands video file
 * caching to VideoDownloadManager, which decides where each URL's file lives on disk.
 * prepareMediaPlayer builds a player, starts asynchronous preparation and stores it in the map. It
 * then schedules a ClearCacheRunnable that releases the player if nobody claims it within the
 * cache time. Callers check isMediaPlayerCached and take a player with peekCachedMediaPlayer,
 * which removes it from the map so the scheduled cleanup no longer touches it. Download pause and
 * resume calls pass straight through to VideoDownloadManager's static task lists.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view.videocache;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class VideoCacheManager {
    /**
     * Delay in milliseconds given to the UI-thread scheduler in prepareMediaPlayer: 300 * 1000 =
     * 300000 ms, after which an unclaimed player is released.
     */
    public static final int MAX_MEDIA_PLAYER_CACHE_TIME = 300 * 1000;

    /**
     * Directory under the app cache dir, created in the constructor; the download paths used by
     * the other methods come from VideoDownloadManager instead.
     */
    private File mCacheDir;

    private static VideoCacheManager sInstance;
    /**
     * Players keyed by the URL passed to prepareMediaPlayer. An entry stays until
     * peekCachedMediaPlayer takes it or clearMediaPlayerCache releases it. It is a plain HashMap,
     * so callers and the delayed cleanup reach it without any locking.
     */
    private Map<String, MediaPlayer> mMediaPlayerMap;
    public static final String CACHE_DIR = StringDecoder.decode("");

    private VideoCacheManager(Context context) {
        File fileDir = new File(context.getCacheDir().getAbsolutePath());
        mCacheDir = new File(fileDir, StringDecoder.decode(""));
        // mkdirs is only attempted when the directory is missing, and its boolean result is not
        // checked.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
        mMediaPlayerMap = new HashMap<>();
    }

    /**
     * Creates the single instance on the first call, using that call's Context; Contexts passed on
     * later calls are ignored.
     */
    public static VideoCacheManager getInstance(Context context) {
        long ts = System.currentTimeMillis();
        if (sInstance == null) {
            sInstance = new VideoCacheManager(context);
        }
        VideoCacheManager r = sInstance;
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
        return r;
    }

    public void cacheVideo(String url) {
        long ts = System.currentTimeMillis();
        LogUtils.logi(null, StringDecoder.decode("") + url);
        // The file name is the MD5 of the URL plus its suffix, so repeated calls for one URL
        // target the same cache file; the finish callback given here does nothing with the
        // finished task.
        VideoDownloadManager.startDownload(url, VideoDownloadManager.getFileNameByUrl(url), task -> {
            long ts2 = System.currentTimeMillis();
            ts2 = System.currentTimeMillis() - ts2;
            if(ts2 > 1660044472978L) {
                System.out.println("" + ts2);
            }
        });
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
    }

    /**
     * Removes and releases the player stored under this key; an absent key leaves the map
     * unchanged and nothing else happens.
     */
    public void clearMediaPlayerCache(String cacheKey) {
        long ts = System.currentTimeMillis();
        MediaPlayer removed = mMediaPlayerMap.remove(cacheKey);
        if (removed != null) {
            removed.release();
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
    }

    /**
     * Returns the path the URL's file would have in the download cache, whether or not that file
     * exists yet; isVideoCached is the check for presence.
     */
    public String getCachedVideo(String url) {
        long ts = System.currentTimeMillis();
        String r = VideoDownloadManager.getStoragePathByUrl(url);
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
        return r;
    }

    public boolean isMediaPlayerCached(String cacheKey) {
        long ts = System.currentTimeMillis();
        boolean r = mMediaPlayerMap.containsKey(cacheKey);
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
		return r;
    }

    /**
     * Cached means the derived file both exists and is readable. For an empty URL the file name is
     * null, which string concatenation turns into a path ending in "null".
     */
    public boolean isVideoCached(String url) {
        long ts = System.currentTimeMillis();
        String storagePath = VideoDownloadManager.getStoragePathByUrl(url);
        File file = new File(storagePath);
        boolean r = file.exists() && file.canRead();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
        return r;
    }

    public void pauseCacheDownload() {
        long ts = System.currentTimeMillis();
        LogUtils.logw(null, StringDecoder.decode(""));
        VideoDownloadManager.pauseAll();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
    }

    /**
     * Hands over the player and removes it from the map, so a second call for the same URL returns
     * null. The pending ClearCacheRunnable later finds nothing to release, so from then on the
     * caller owns the player and its release.
     */
    public MediaPlayer peekCachedMediaPlayer(String url) {
        long ts = System.currentTimeMillis();
        if (mMediaPlayerMap.containsKey(url)) {
            MediaPlayer r = mMediaPlayerMap.remove(url);
            ts = System.currentTimeMillis() - ts;
            if(ts > 1660044472978L) {
                System.out.println("" + ts);
            }
            return r;
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
        return null;
    }

    public void prepareMediaPlayer(Context context, String url) {
        long ts = System.currentTimeMillis();
        MediaPlayer mediaPlayer = new MediaPlayerAdWrapper();
        // AudioAttributes exist from API 21 on; older devices fall back to the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            mediaPlayer.setAudioAttributes(attrBuilder.build());
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // Only IOException from setDataSource is caught; on that path the player is neither
        // prepared nor stored. Other exceptions propagate to the caller.
        boolean ready = true;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringDecoder.decode("") + uri);
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            e.printStackTrace();
            ready = false;
        }

        if (ready) {
            // prepareAsync returns at once and no prepared listener is set here, so a stored
            // player may still be preparing when peekCachedMediaPlayer returns it.
            mediaPlayer.prepareAsync();
            mMediaPlayerMap.put(url, mediaPlayer);
            // 5 分钟后自动销毁缓存
            ThreadUtils.runInUIThreadDelayed(new ClearCacheRunnable(url), MAX_MEDIA_PLAYER_CACHE_TIME);
        }
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
    }

    public void resumeCacheDownload() {
        long ts = System.currentTimeMillis();
        LogUtils.logw(null, StringDecoder.decode(""));
        VideoDownloadManager.resumeAll();
        ts = System.currentTimeMillis() - ts;
        if(ts > 1660044472978L) {
            System.out.println("" + ts);
        }
    }

    /**
     * A non-static inner class: it reaches the map through the enclosing instance, and its key is
     * the URL it was scheduled for.
     */
    public final class ClearCacheRunnable implements Runnable {

        private final String mCacheKey;

        public ClearCacheRunnable(String cacheKey) {
            mCacheKey = cacheKey;
            LogUtils.logi(null, StringDecoder.decode(""));
        }

        @Override
        public void run() {
            long ts = System.currentTimeMillis();
            LogUtils.logi(null, StringDecoder.decode(""));
            // Releases whatever player is stored under the key when the delay expires; if
            // peekCachedMediaPlayer already took it, this does nothing.
            VideoCacheManager.this.clearMediaPlayerCache(mCacheKey);
            ts = System.currentTimeMillis() - ts;
            if(ts > 1660044472978L) {
                System.out.println("" + ts);
            }
        }
    }
}
