/*
 * Application-wide activity lifecycle listener that keeps a weak reference to the latest created,
 * started or resumed activity. It counts started activities to detect foreground and background
 * switches, and forwards create, start and stop to an optional usage-time listener. The count
 * rises on each start and falls on each stop: the step to 1 triggers the device-activation
 * foreground hook and posts NotifyChangeForegroundEvent(1), and the step to 0 posts
 * NotifyChangeForegroundEvent(2). topActivityWf is static, so getTopActivity works without an
 * instance, while the counter belongs to the registered instance.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.telmeno.core.activityUsageTimeUpload.ActivityUsageTimeListener;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManagement;
import com.telmeno.core.model.event.NotifyChangeForegroundEvent;
import com.telmeno.core.standard.CheckMarketStandardUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringDecoder;

public final class SceneInnerImplActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Cleared by the first onActivityCreated.
     */
    private boolean mAppStart = true;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; above zero means the
     * app is in the foreground.
     */
    private int mFrontDeskCount;
    /**
     * Weak, so a finished activity can still be collected if no destroy callback clears it.
     */
    private static WeakReference<Activity> topActivityWf;

    public static Activity getTopActivity() {
        long startTime = System.currentTimeMillis();
        // Null if nothing has been recorded yet, or if the referenced activity was collected or
        // cleared.
        Activity activity = topActivityWf == null ? null : topActivityWf.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
        return activity;
    }

    /**
     * 判断顶层Activity是否改变，改变则更新Wf对象
     */
    private void resetTopActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Clearing a reference to a different activity makes the next check create a fresh one;
        // passing the same activity leaves the existing reference untouched.
        if (topActivityWf != null && topActivityWf.get() != activity) {
            topActivityWf.clear();
        }

        if (topActivityWf == null || topActivityWf.get() == null) {
            topActivityWf = new WeakReference<>(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    private final ActivityUsageTimeListener timeListener;

    /**
     * The usage-time listener exists only when params name a non-empty activity class; null params
     * or an empty name disable it.
     */
    public SceneInnerImplActivityLifecycle(SceneAdParams params) {
        final String fullName = params == null
                ? null
                : params.getListenUsageTimeActivityFullName();
        timeListener = TextUtils.isEmpty(fullName)
                ? null : new ActivityUsageTimeListener(fullName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());

        resetTopActivity(activity);

        if (timeListener != null) {
            timeListener.onActivityCreated(activity);
        }

        if (mAppStart) {
            mAppStart = false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());

        // Recorded again on start and resume, so returning to an older activity makes it the top
        // one.
        resetTopActivity(activity);

        mFrontDeskCount++;
        // Only the 0-to-1 step counts as entering the foreground, e.g. switching from A to B
        // starts B (count 2) before A stops (count 1), so no event fires.
        if (mFrontDeskCount == 1) {
            DeviceActivateManagement.getInstance().deviceActivateChangeToForeground();
            //app 进入前台
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }

        if (timeListener != null) {
            // The listener receives the count with this start already included.
            timeListener.onActivityStarted(activity, mFrontDeskCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + activity.getLocalClassName());

        resetTopActivity(activity);
        // Runs on every resume, not only the first.
        CheckMarketStandardUtil.autoCheck(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        mFrontDeskCount--;
        // Reaching 0 means no started activity remains; the top-activity reference is kept, so
        // getTopActivity may still return the stopped activity.
        if (mFrontDeskCount == 0) {
            //app 进入后台
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }

        if (timeListener != null) {
            timeListener.onActivityStopped(activity, mFrontDeskCount);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Clears only when the destroyed activity is the tracked one; destroying a background
        // activity leaves the top reference intact.
        if (topActivityWf != null && topActivityWf.get() == activity) {
            topActivityWf.clear();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473094L) {
            System.out.println(elapsed + "");
        }
    }

}
