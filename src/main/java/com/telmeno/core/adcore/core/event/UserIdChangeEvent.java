package com.telmeno.core.adcore.core.event;

/** EventBus event: the app set another user identity. */
public class UserIdChangeEvent {
    private final int what;
    private final String userId;

    public UserIdChangeEvent(int what, String userId) {
        this.what = what;
        this.userId = userId;
    }

    public int getWhat() { return what; }

    public String getUserId() { return userId; }
}
