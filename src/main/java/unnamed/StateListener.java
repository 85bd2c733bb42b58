/*
 * Callback receiving the foreground and screen-on flags together in one call.
 */
package unnamed;

public interface StateListener {

    void onStateChanged(boolean isForeground, boolean isScreenOn);

}
