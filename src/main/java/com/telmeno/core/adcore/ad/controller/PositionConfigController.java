/*
 * Posts requests to the ad server and turns each JSON answer into a typed bean with fastjson.
 * Every public fetch goes through one private helper. That helper sends a parse error, a null bean
 * or a network failure to the listener's onFail, and a parsed bean to onSuccess. The position
 * fetch sends the position id and, on success, stores the bean as that position's rule in the
 * config cache before handing it on. The preload, high-ecpm pool and ecpm list fetches send an
 * empty body.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.ad.data.AdIdEcpmBean;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's configs: a position's strategy (kept for the next time), the preload list, the high-ecpm pools, the ecpm list. */
public class PositionConfigController extends BaseNetController {

    /**
     * Singleton built with double-checked locking, and only the first caller's context is used.
     */
    private static volatile PositionConfigController sInstance;

    private PositionConfigController(Context context) {
        super(context);
    }

    public static PositionConfigController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PositionConfigController.class) {
                if (sInstance == null) sInstance = new PositionConfigController(context);
            }
        }
        return sInstance;
    }

    @Override
    public String getFunName() {
        return "ad";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    /**
     * The success path ends in one listener call. A parse exception goes to onFail with its
     * message, which may be null. A null bean goes to onFail("empty answer"). Any other bean goes
     * to onSuccess.
     */
    private <T> void fetch(String path, JSONObject body, Class<T> type, ICommonRequestListener<T> listener) {
        requestBuilder().Url(getUrl(path)).Json(body).Method(Request.Method.POST).Success(response -> {
            T bean;
            // The try covers only parsing, so an exception thrown inside the listener's onSuccess
            // is not turned into onFail.
            try {
                bean = JSON.parseObject(response.toString(), type);
            } catch (Exception e) {
                listener.onFail(e.getMessage());
                return;
            }
            if (bean == null) {
                listener.onFail("empty answer");
            } else {
                listener.onSuccess(bean);
            }
        }).Fail(error -> listener.onFail(error.getMessage())).build().request();
    }

    /** The strategy of a position from the server; kept as its rule for when the server can't be reached. */
    public void fetchPositionConfig(String adPositionId, ICommonRequestListener<PositionConfigBean> listener) {
        JSONObject body = new JSONObject();
        try {
            // The exception is swallowed, so the request is still sent with whatever the body
            // holds.
            body.put("adPositionId", adPositionId);
        } catch (JSONException ignored) {
        }
        fetch("position", body, PositionConfigBean.class, new ICommonRequestListener<PositionConfigBean>() {
            @Override
            public void onSuccess(PositionConfigBean bean) {
                // Stored before the caller's listener runs, so the listener already finds the new
                // rule in AdConfigCache. A failure leaves the earlier rule in place.
                AdConfigCache.putAdRule(adPositionId, bean);
                listener.onSuccess(bean);
            }

            @Override
            public void onFail(String msg) {
                listener.onFail(msg);
            }
        });
    }

    public void fetchConfigPreLoadList(ICommonRequestListener<PreLoadBean> listener) {
        fetch("preload", new JSONObject(), PreLoadBean.class, listener);
    }

    public void fetchHighEcpmAdPool(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        fetch("highEcpmPool", new JSONObject(), HighEcpmPositionConfigBean.class, listener);
    }

    public void adIdEcpmList(ICommonRequestListener<AdIdEcpmBean> listener) {
        fetch("ecpmList", new JSONObject(), AdIdEcpmBean.class, listener);
    }
}
