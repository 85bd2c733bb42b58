package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Base of the SDK's server controllers: the host, the function name and a request builder bound to the queue. */
public abstract class BaseNetController {

    protected final Context mContext;
    protected final RequestQueue mRequestQueue;

    public BaseNetController(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mRequestQueue = NetWorker.getRequestQueue(mContext);
    }

    /** The server module this controller talks to (the path part after the host). */
    public abstract String getFunName();

    public String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    public String getUrl(String path) {
        return getUrl(path, getFunName());
    }

    public String getUrl(String path, String funName) {
        return NetSeverUtils.getUrl(getHost(), funName, path);
    }

    public NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
