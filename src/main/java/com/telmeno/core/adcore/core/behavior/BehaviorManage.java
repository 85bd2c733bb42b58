/*
 * Runs each shown ad loader and each heartbeat through a fixed list of behaviours, built on first
 * use and shared after that. Each behaviour gets a reporter that sends its data, tagged with that
 * behaviour's own code, to DeviceActivateManagement. The single manager is created when the class
 * loads.
 */
package com.telmeno.core.adcore.core.behavior;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.aurp.ARPUCenter;
import com.telmeno.core.deviceActivate.DeviceActivateManagement;

import java.util.Arrays;
import java.util.List;

/** Runs every behaviour on each shown ad and on the heartbeat; a behaviour that fires is reported with its code. */
public class BehaviorManage {

    private static final BehaviorManage sInstance = new BehaviorManage();
    private List<IAchieveBehavior> mBehaviors;

    public static BehaviorManage getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so two first callers cannot build two lists. Arrays.asList gives a fixed-size
     * list, so no behaviour can be added later. ARPUCenter joins as its shared singleton; the
     * other four are new objects.
     */
    private synchronized List<IAchieveBehavior> behaviors() {
        if (mBehaviors == null) {
            mBehaviors = Arrays.asList(ARPUCenter.getInstance(), new Heartbeat24HBehavior(), new VideoCountBehavior(),
                    new SplashEcpmBehavior(), new VideoEcpmBehavior());
        }
        return mBehaviors;
    }

    /**
     * A new reporter per call binds the behaviour's own code, so one behaviour's data is never
     * filed under another's code.
     */
    private static IAchieveBehavior.RequestCommonBehavior reporter(IAchieveBehavior behavior) {
        return data -> DeviceActivateManagement.getInstance().requestCommonBehavior(behavior.BEHAVIOR_CODE(), data);
    }

    public void behaviorRecord(AdLoader loader) {
        for (IAchieveBehavior behavior : behaviors()) {
            behavior.behaviorRecord(loader, reporter(behavior));
        }
    }

    public void behaviorRecordOnHeartbeat() {
        for (IAchieveBehavior behavior : behaviors()) {
            behavior.behaviorRecordOnHeartbeat(reporter(behavior));
        }
    }
}
