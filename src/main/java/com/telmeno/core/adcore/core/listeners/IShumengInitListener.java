/*
 * Callback receiving a validity flag and a cdid string.
 */
package com.telmeno.core.adcore.core.listeners;

public interface IShumengInitListener {
    void onShumengResult(boolean valid, String cdid);
}
