package com.telmeno.core.adcore.web.event;

/** EventBus event: a message for the open web pages. */
public class WebMessageEvent {
    private final int what;
    private final WebMessageBean data;

    public WebMessageEvent(int what, WebMessageBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() { return what; }

    public WebMessageBean getData() { return data; }
}
