package com.telmeno.core.base.common.events;

/** EventBus event of third-party data (e.g. the winning dialog's reward): what and its data. */
public class ThirdPartyDataEvent {
    private final int what;
    private final Object data;

    public ThirdPartyDataEvent(int what) {
        this(what, null);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() { return what; }

    public Object getData() { return data; }
}
