/*
 * Helpers for the statistics cache: starting background handler threads, turning a new event into
 * a Stat record, reading id lists from a JSON response, and packing cached Stat records into one
 * upload batch. createStatEvent sets the fields that toJson later reads back: the event name, its
 * session id, its content string and its cache time. toJson stamps all events in one batch with a
 * shared batch id and the given upload time.
 */
package com.telmeno.core.statistics.cache;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmeno.core.base.utils.SceneUtil;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatCacheUtil {

    public static void developLog(String message) {
        long TStart490 = System.currentTimeMillis();
        final long TEnd490 = System.currentTimeMillis();
        if (TEnd490 - TStart490 > 1660044472231L) {
            System.out.println((TEnd490 - TStart490) + "");
        }
    }

    @NonNull
    public static Handler createHandler(@NonNull String threadName) {
        long TStart491 = System.currentTimeMillis();
        Handler returnHandler = createHandler(threadName, null);
        final long TEnd491 = System.currentTimeMillis();
        if (TEnd491 - TStart491 > 1660044472231L) {
            System.out.println((TEnd491 - TStart491) + "");
        }
        return returnHandler;
    }

    @NonNull
    public static Handler createHandler(@NonNull String threadName,
                                        @Nullable Handler.Callback callback) {
        long TStart492 = System.currentTimeMillis();
        // Every call starts a new thread that runs until its looper is quit; the caller reaches it
        // only through the returned handler's looper.
        HandlerThread handlerThread = new HandlerThread(threadName);
        // Must come before getLooper, which returns null for a thread that is not started and
        // otherwise waits until the thread's looper is ready.
        handlerThread.start();
        Handler returnHandler = new Handler(handlerThread.getLooper(), callback);
        final long TEnd492 = System.currentTimeMillis();
        if (TEnd492 - TStart492 > 1660044472231L) {
            System.out.println((TEnd492 - TStart492) + "");
        }
        return returnHandler;
    }

    @NonNull
    public static Stat createStatEvent(String eventName, JSONObject content) {
        long TStart494 = System.currentTimeMillis();
        Stat statEvent = new Stat();
        // Each event gets its own session id, which toJson later copies into both the event and
        // its content.
        statEvent.sessionId = SceneUtil.newSessionId();
        statEvent.eventName = eventName;
        // Null content is stored as an empty string, which toJson turns back into an empty JSON
        // object.
        statEvent.content = content == null ? "" : content.toString();
        statEvent.statCacheTime = TimeCompat.currentTimeMillis();
        // A new record starts neither cleared for upload nor uploaded.
        statEvent.uploadEnable = false;
        statEvent.uploadSuccess = false;
        final long TEnd494 = System.currentTimeMillis();
        if (TEnd494 - TStart494 > 1660044472231L) {
            System.out.println((TEnd494 - TStart494) + "");
        }
        return statEvent;
    }

    @Nullable
    public static List<String> parseStatIds(JSONObject json) {
        long TStart495 = System.currentTimeMillis();
        if (json == null) {
            final long TEnd495 = System.currentTimeMillis();
            if (TEnd495 - TStart495 > 1660044472231L) {
                System.out.println((TEnd495 - TStart495) + "");
            }
            return null;
        }
        JSONArray array = json.optJSONArray(StringDecoder.decode(""));
        if (array == null || array.length() == 0) {
            final long TEnd496 = System.currentTimeMillis();
            if (TEnd496 - TStart495 > 1660044472231L) {
                System.out.println((TEnd496 - TStart495) + "");
            }
            return null;
        }
        List<String> statIds = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // optString gives an empty string for an entry lacking the key, so the list keeps one
            // id per array element, in array order.
            statIds.add(object.optString(StringDecoder.decode("")));
        }
        final long TEnd495 = System.currentTimeMillis();
        if (TEnd495 - TStart495 > 1660044472231L) {
            System.out.println((TEnd495 - TStart495) + "");
        }
        return statIds;
    }

    @Nullable
    public static JSONObject toJson(List<Stat> statEvents, long uploadTime) {
        long TStart497 = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Read once before the loop, so every event's cache duration is measured against the
            // same instant.
            long currentTime = TimeCompat.currentTimeMillis();
            // One new id per call, shared by all events in this batch.
            String sessionId = SceneUtil.newSessionId();
            for (Stat e : statEvents) {
                JSONObject event = new JSONObject();
                event.put(StringDecoder.decode(""), e.eventName);
                event.put(StringDecoder.decode(""), e.sessionId);
                JSONObject content;
                if (TextUtils.isEmpty(e.content)) {
                    content = new JSONObject();
                } else {
                    // Stored content that is not valid JSON throws here and stops the whole batch,
                    // not just this event.
                    content = new JSONObject(e.content);
                }
                // 上传批次id
                content.put(StringDecoder.decode(""), sessionId);
                // 上传时间
                content.put(StringDecoder.decode(""), uploadTime);
                content.put(StringDecoder.decode(""), e.sessionId);
                event.put(StringDecoder.decode(""), content);
                // 事件缓存至今的时长
                event.put(StringDecoder.decode(""), currentTime - e.statCacheTime);
                array.put(event);
            }
            result.put(StringDecoder.decode(""), array);
        } catch (JSONException e) {
            // The error goes to developLog, and the method then continues to the check below.
            developLog(StringDecoder.decode("") + e);
        }
        if (result.has(StringDecoder.decode(""))) {
            final long TEnd497 = System.currentTimeMillis();
            if (TEnd497 - TStart497 > 1660044472231L) {
                System.out.println((TEnd497 - TStart497) + "");
            }
            return result;
        } else {
            final long TEnd498 = System.currentTimeMillis();
            if (TEnd498 - TStart497 > 1660044472231L) {
                System.out.println((TEnd498 - TStart497) + "");
            }
            return null;
        }
    }
}
