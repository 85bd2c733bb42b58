/*
 * Tracks foreground time through two fields. mStartedAt holds the elapsed-realtime start of the
 * current visible span, or 0 when there is none, and mUsedTime holds closed spans not yet sent.
 * Start and stop calls open and close spans. upload adds both together, sends the sum in
 * milliseconds with the activity name to StatisticsManager, and resets the count, so each event
 * covers only the time since the previous one. One TimerManager, made on the activity's first
 * create, drives the uploads.
 */
package com.telmeno.core.activityUsageTimeUpload;

import android.app.Activity;
import android.os.SystemClock;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Measures the time the app spends in one activity (by its full class name) and reports it: first after a minute,
 * then every five, and at once when the app goes to the background.
 */
public class ActivityUsageTimeListener {

    static final long FIRST_DELAY = 60_000L;
    static final long PERIOD = 5 * 60_000L;
    static final String EVENT = "activity_usage_time";

    private final String mActivityFullName;
    private TimerManager mTimer;
    private long mStartedAt;
    private long mUsedTime;

    public ActivityUsageTimeListener(String activityFullName) {
        mActivityFullName = activityFullName;
    }

    private boolean isTarget(Activity activity) {
        return activity.getClass().getName().equals(mActivityFullName);
    }

    public void onActivityCreated(Activity activity) {
        if (isTarget(activity) && mTimer == null) {
            mTimer = new TimerManager();
            mTimer.scheduleTask(this::upload, FIRST_DELAY, PERIOD);
        }
    }

    public void onActivityStarted(Activity activity, int foregroundCount) {
        if (isTarget(activity)) {
            mStartedAt = SystemClock.elapsedRealtime();
            if (mTimer != null) mTimer.resume();
        }
    }

    public void onActivityStopped(Activity activity, int foregroundCount) {
        if (isTarget(activity) && mStartedAt > 0) {
            // For example, a start at 10000 and a stop at 25000 adds 15000 ms and leaves no open
            // span.
            mUsedTime += SystemClock.elapsedRealtime() - mStartedAt;
            mStartedAt = 0;
        }
        if (foregroundCount == 0 && mTimer != null) {
            mTimer.executeTaskNow();
        }
    }

    private void upload() {
        long used = mUsedTime + (mStartedAt > 0 ? SystemClock.elapsedRealtime() - mStartedAt : 0);
        // An open span restarts now, so the time already sent is not counted again.
        if (mStartedAt > 0) mStartedAt = SystemClock.elapsedRealtime();
        mUsedTime = 0;
        JSONObject properties = new JSONObject();
        try {
            properties.put("activity", mActivityFullName);
            properties.put("duration", used);
        } catch (JSONException ignored) {
        }
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(EVENT, properties);
    }
}
