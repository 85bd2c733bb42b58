package iwangzha.com.novel.manager;

import android.app.Application;

/** Stand-in for the iwangzha novel SDK's entry (plain: no content; it does nothing beyond letting the code run). */
public final class NovelSdk {

    private NovelSdk() {
    }

    public static void init(Application application, String appKey, String secretKey) {
    }

    public static void setDebug(boolean debug) {
    }
}
