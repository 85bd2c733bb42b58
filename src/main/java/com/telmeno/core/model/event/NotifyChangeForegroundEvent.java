package com.telmeno.core.model.event;

/** EventBus event: the app came to the foreground (1) or went to the background (2). */
public class NotifyChangeForegroundEvent {
    private final int what;

    public NotifyChangeForegroundEvent(int what) {
        this.what = what;
    }

    public int getWhat() { return what; }
}
