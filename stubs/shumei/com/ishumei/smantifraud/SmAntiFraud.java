// Stand-in for the Shumei anti-fraud SDK: no risk service on this host; no device id is ever issued.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.Set;

public class SmAntiFraud {

    public static final int ERROR_UNAVAILABLE = -1;
    private static IServerSmidCallback sCallback;

    /**
     * Unlike the real SDK, onSuccess is never called; only a callback registered beforehand hears
     * the failure.
     */
    public static boolean create(Context context, SmOption option) {
        if (sCallback != null) {
            sCallback.onError(ERROR_UNAVAILABLE);
        }
        return false;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        sCallback = callback;
    }

    public static String getDeviceId() {
        return "";
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public static class SmOption {
        public void setOrganization(String organization) {
        }

        public void setAppId(String appId) {
        }

        public void setPublicKey(String publicKey) {
        }

        public void setNotCollect(Set<String> notCollect) {
        }
    }
}
