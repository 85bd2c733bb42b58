/*
 * Lazily creates one started RequestQueue for the process, using double-checked locking on a
 * volatile field so that concurrent first callers still get the same queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The SDK's one Volley request queue (over HttpURLConnection, as Volley.newRequestQueue builds it on API 9+). */
public class NetWorker {

    private static volatile RequestQueue sRequestQueue;

    public static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            synchronized (NetWorker.class) {
                if (sRequestQueue == null) {
                    // The cache directory is taken from the first caller's application context;
                    // contexts passed by later callers are ignored.
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    sRequestQueue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
                    sRequestQueue.start();
                }
            }
        }
        return sRequestQueue;
    }
}
