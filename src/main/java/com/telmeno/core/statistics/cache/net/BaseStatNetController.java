/*
 * Bridges the statistics cache and the network: recording and flushing go to a StatCacheImpl that
 * is handed this controller as both its network and cache plugin, while request sends a JSON body
 * by POST to the URL a subclass supplies. Every request built through cacheRequestBuilder reports
 * its response back to the cache through updateCacheEvent.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCachePlugin;
import com.telmeno.core.statistics.cache.StatNetPlugin;
import com.telmeno.core.statistics.cache.impl.StatCacheImpl;

import org.json.JSONObject;

import unnamed.StringDecoder;

public abstract class BaseStatNetController extends BaseNetController implements StatNetPlugin, StatCachePlugin {

    /**
     * Created once per controller and shared by the recording, flushing and response paths.
     */
    private final StatCacheImpl mStatCache;

    public BaseStatNetController(Context context) {
        super(context);
        // Runs during construction, so the cache receives this controller before any subclass
        // constructor body has run.
        mStatCache = new StatCacheImpl(this);
    }

    /**
     * @return 默认统计缓存请求
     */
    public final StatCacheRequest.StatCacheRequestBuilder cacheRequestBuilder() {
        return new StatCacheRequest.StatCacheRequestBuilder(mContext)
                .statCacheListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Every response of a builder-made request updates the cached events,
                        // alongside any listeners the caller adds later.
                        mStatCache.updateCacheEvent(response);
                    }
                });
    }

    @Override
    public final void doStatistics(String key, JSONObject data) {
        mStatCache.doStatistics(key, data);
    }

    @Override
    public void flush() {
        mStatCache.flush();
    }

    /**
     * @return 就子类实现
     */
    public abstract String getUrl();

    @Override
    public final String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    public void request(JSONObject json) {
        cacheRequestBuilder()
                .Url(getUrl())
                .Json(json)
                .Method(Request.Method.POST)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Success only logs here; the cache update comes from the listener
                        // attached in cacheRequestBuilder.
                        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            }
        }).build().request();
    }
}
