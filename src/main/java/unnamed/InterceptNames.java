package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Screens the debug view is not laid over: the ad SDKs' own (full-screen ad) activities, by package.
 */
public class InterceptNames {

    private static final List<String> NAMES = Arrays.asList(
            "com.qq.e.", "com.bytedance.sdk.openadsdk.", "com.kwad.", "com.baidu.mobads.", "com.vivo.");

    public static Iterable<String> all() {
        return NAMES;
    }
}
