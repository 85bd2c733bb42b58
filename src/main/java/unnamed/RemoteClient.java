/*
 * Keeps the remote config JSON in one process-wide instance. fetch answers from the kept copy when
 * there is one, else asks RemoteConfigApi and keeps a successful answer before passing it on;
 * refresh drops the copy and fetches again with no callback.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/** The analytics' remote properties: asked of the app's config once and kept until [refresh]. */
public final class RemoteClient {

    private static volatile RemoteClient instance;

    private com.alibaba.fastjson.JSONObject properties;

    public static RemoteClient getInstance(Context context) {
        // The first check runs without the lock; the volatile field makes a built instance visible
        // to it.
        if (instance == null) {
            synchronized (RemoteClient.class) {
                if (instance == null) instance = new RemoteClient();
            }
        }
        return instance;
    }

    public void refresh() {
        properties = null;
        fetch(null);
    }

    public void fetch(IResponse<com.alibaba.fastjson.JSONObject> callback) {
        if (properties != null) {
            // A kept copy calls back at once, before fetch returns.
            if (callback != null) callback.onSuccess(properties);
            return;
        }
        RemoteConfigApi.getInstance().fetchConfig(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                properties = data;
                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure leaves properties null, so the next fetch asks again.
                if (callback != null) callback.onFailure(code, msg);
            }
        });
    }
}
