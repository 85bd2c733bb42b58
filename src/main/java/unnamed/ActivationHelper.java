package unnamed;

/** Whether this device's account is activated with the app's services. */
public final class ActivationHelper {

    public interface Callback {
        void call(boolean activated);
    }

    public static void check(Callback callback) {
        callback.call(AccountUtils.isActivated());
    }
}
