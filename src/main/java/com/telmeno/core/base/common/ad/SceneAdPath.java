package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/** Where an ad or page was entered from: the entrance activity and the source. */
public class SceneAdPath implements Serializable {
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() { return activityEntrance; }

    public String getActivitySource() { return activitySource; }
}
