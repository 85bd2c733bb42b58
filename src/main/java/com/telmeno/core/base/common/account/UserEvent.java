package com.telmeno.core.base.common.account;

/** EventBus event of the user module: what happened (see the codes in UserService) and its data. */
public class UserEvent {
    private final int what;
    private final Object data;

    public UserEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() { return what; }

    public Object getData() { return data; }
}
