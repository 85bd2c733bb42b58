/*
 * Keeps one shared controller for the whole process and uses it to run the third-party double
 * reward request. thirdPartyDouble posts a ThirdPartyDataEvent on the default EventBus before the
 * request is sent, and another when it succeeds or fails, so subscribers can follow the request's
 * state through these events alone.
 */
package com.telmeno.core.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.common.events.ThirdPartyDataEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 适配WinningDialog 和 第三方翻倍奖励
 */
public class WinningDialogController {

    /**
     * volatile so that the double-checked locking in getIns hands other threads a fully built
     * instance.
     */
    private static volatile WinningDialogController sIns = null;
    private final WinningDialogNetController mNetController;
    private Context mContext;
    private int mGoldProbability; // 生成金币卡概率
    private int mLastGoldCardId;  // 已生成金卡ID
    private long mLastInstallAdClickTime;

    private static final int INSTALL_LIMIT_TIME = 600000; //10分钟


    //<editor-fold desc="初始化" defaultstate="collapsed">
    private WinningDialogController(Context context) {
        // Keeps the application context, so the long-lived singleton does not keep the caller's
        // Activity alive.
        mContext = context.getApplicationContext();
        mNetController = new WinningDialogNetController(mContext);

    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored.
     */
    public static WinningDialogController getIns(Context context) {
        if (sIns == null) {
            synchronized (WinningDialogController.class) {
                if (sIns == null) {
                    sIns = new WinningDialogController(context);
                }
            }
        }
        return sIns;
    }
    //</editor-fold>


    public void thirdPartyDouble(String ritualId) {
        // State 0 is posted synchronously before the request is queued; 1 follows on success
        // without the response body, and 2 follows on a Volley error.
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));
        mNetController.thirdPartyDouble(ritualId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
            }
        });
    }
}
