package unnamed;

/** Whether the SDK runs in debug mode (set from its params at init). */
public class DebugSwitch {
    public static volatile boolean enabled;
}
