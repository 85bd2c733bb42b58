package com.telmeno.core.debug.check;

/** One line of the debug version check. */
public class CheckResult {
    public String tag;
    public String message;
    public int code = Integer.MIN_VALUE;

    @Override
    public String toString() {
        return tag + ": " + message + (code != Integer.MIN_VALUE ? " (" + code + ")" : "");
    }
}
