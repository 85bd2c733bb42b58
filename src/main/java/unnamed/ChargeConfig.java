package unnamed;

/** Which charge-animation permissions the user has opened (kept as JSON by ChargeManager). */
public class ChargeConfig {

    private boolean lockShowOpened;
    private boolean popOpened;

    /** Showing on the lock screen. */
    public boolean isLockShowOpened() {
        return lockShowOpened;
    }

    public void setLockShowOpened(boolean lockShowOpened) {
        this.lockShowOpened = lockShowOpened;
    }

    /** Popping up from the background. */
    public boolean isPopOpened() {
        return popOpened;
    }

    public void setPopOpened(boolean popOpened) {
        this.popOpened = popOpened;
    }
}
