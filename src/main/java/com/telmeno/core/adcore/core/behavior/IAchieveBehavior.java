package com.telmeno.core.adcore.core.behavior;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** A user behaviour the server wants to hear of (its code), judged on each shown ad and on the heartbeat. */
public interface IAchieveBehavior {
    int BEHAVIOR_CODE();

    void behaviorRecord(AdLoader loader, RequestCommonBehavior requestCommonBehavior);

    void behaviorRecordOnHeartbeat(RequestCommonBehavior requestCommonBehavior);

    /** Reports one user behaviour with its data to the server. */
    interface RequestCommonBehavior {
        void requestCommonBehavior(String data);
    }
}
