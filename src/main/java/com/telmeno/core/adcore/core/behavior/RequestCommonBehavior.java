package com.telmeno.core.adcore.core.behavior;

/** Reports one user behaviour with its data to the server. */
public interface RequestCommonBehavior {
    void requestCommonBehavior(String data);
}
