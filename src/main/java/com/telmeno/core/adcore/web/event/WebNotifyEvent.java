package com.telmeno.core.adcore.web.event;

/** EventBus event: a page asks the app to do something (type) with a message. */
public class WebNotifyEvent {
    private final int type;
    private final String msg;

    public WebNotifyEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() { return type; }

    public String getMsg() { return msg; }
}
