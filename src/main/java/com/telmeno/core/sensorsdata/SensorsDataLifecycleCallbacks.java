/*
 * Tracks app sessions from activity lifecycle callbacks. Every pause stores the current time. When
 * an activity starts and the time since the last stored pause exceeds the configured session
 * interval, it records the first-use day if none is stored, clears the first-start flag and sends
 * one tracking event through StatisticsDataApi. Switching between activities pauses one and starts
 * the next moments later, so only starts after a long gap count as new sessions.
 */
package com.telmeno.core.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.sensorsdata.sp.AppStatusSP;
import com.telmeno.core.sensorsdata.sp.FirstDaySP;
import com.telmeno.core.sensorsdata.sp.FirstStartSP;
import com.telmeno.core.sensorsdata.utils.DateFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public class SensorsDataLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = StringDecryptor.decode("");
    /**
     * Stays false until the first session event is sent, then true for the life of this object, so
     * the first tracked start reports false and later ones report true.
     */
    private boolean resumeFromBackground = false;
    private FirstDaySP firstDaySP = new FirstDaySP();
    private FirstStartSP firstStartSP = new FirstStartSP();
    private AppStatusSP appStatusSP = new AppStatusSP();

    public SensorsDataLifecycleCallbacks() {
    }
    private void checkFirstDay() {
        long currentTimeMillis = System.currentTimeMillis();
        // The day is written only when nothing is stored yet, so it keeps the date of the first
        // session ever recorded.
        if(TextUtils.isEmpty(firstDaySP.get())) {
            firstDaySP.commit(DateFormatUtils.formatTime(System.currentTimeMillis(), StringDecryptor.decode("")));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }

    private boolean isSessionTimeOut() {
        long currentTimeMillis = System.currentTimeMillis();
        // The current time is raised to at least this fixed lower bound before the subtraction.
        long newTime = Math.max(System.currentTimeMillis(), 946656000000L);
        long oldTime = appStatusSP.getAppPausedTime();
        long duration = newTime - oldTime;
        // Example: a pause at 1,000,000 ms and a start at 1,040,000 ms with a 30,000 ms interval
        // gives 40,000 > 30,000, so a new session begins; Math.abs also treats a clock set back by
        // more than the interval as a timeout.
        boolean out = Math.abs(duration) > appStatusSP.getSessionIntervalTime();
        LogUtils.logd(TAG, StringDecryptor.decode("") + out);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
        return out;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473182L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if(isSessionTimeOut()) {
                checkFirstDay();
                // The first-start flag stays set only until the first session start, after which
                // it is committed as false.
                if(firstStartSP.get()) {
                    firstStartSP.commit(false);
                }
                JSONObject properties = new JSONObject();
                properties.put(StringDecryptor.decode(""), resumeFromBackground);

                // A failure while adding the activity class name is swallowed, so the event is
                // still sent without that property.
                try {
                    properties.put(StringDecryptor.decode(""), activity.getClass().getName());
                } catch (Exception e) {

                }
                StatisticsDataApi.getInstance().track(StringDecryptor.decode(""), properties);
                // Set after track so that the event just sent still carries the previous value.
                resumeFromBackground = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Overwritten on each pause, so the timeout check always compares against the most recent
        // pause.
        appStatusSP.commitAppPausedTime(System.currentTimeMillis());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044473183L) {
            System.out.println(l + "");
        }
    }
}
