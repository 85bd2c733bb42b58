package com.telmeno.core.deviceActivate.operation;

public interface AppOperationStatusCallBack {
    /** @param interceptTask true: the app is stopped or the account logged out, the task must not go on */
    void appOperationStatus(boolean interceptTask);

    /** The user restored the account: the app is usable again. */
    void revertUsable();
}
