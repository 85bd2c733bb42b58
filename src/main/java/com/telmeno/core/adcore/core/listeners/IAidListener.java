/*
 * Callback receiving an int error code and a uuid string.
 */
package com.telmeno.core.adcore.core.listeners;

public interface IAidListener {
    void onResult(int errCode, String uuid);
}
