/*
 * Keeps three values in a shared preferences file: the account's cancellation flag, whether the
 * cancellation can still be withdrawn, and the application time. It syncs the flag with the
 * server's account endpoints. A status check posts an empty JSON body, stores the server's
 * isCancelAccount answer and reports it. If the answer lacks that field or the request fails, the
 * stored flag is reported instead. Restoring posts to the restore endpoint and, on success, clears
 * all three stored values before passing the response on.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.adcore.logout.LogoutHintActivity;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

/** The account's cancellation state: kept on the device, checked with and restored on the server. */
public class AccountController extends BaseNetController {

    private static final String SP_NAME = "scene_sdk_account";
    private static final String KEY_LOGOUT = "logout";
    private static final String KEY_CAN_CANCEL = "can_cancel";
    private static final String KEY_APPLY_TIME = "apply_cancel_time";
    /**
     * This key names a field of the server's status answer, not a preferences key.
     */
    private static final String KEY_IS_CANCEL = "isCancelAccount";
    /**
     * Created lazily with double-checked locking. The field is volatile so that other threads see
     * a fully built instance. Only the first call's context reaches the constructor, and later
     * contexts are ignored.
     */
    private static volatile AccountController sInstance;

    private final SharePrefenceUtils mSp;

    public interface AccountStatusCallback {
        void onStatus(boolean isLogout);
    }

    private AccountController(Context context) {
        super(context);
        mSp = new SharePrefenceUtils(mContext, SP_NAME);
    }

    public static AccountController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountController.class) {
                if (sInstance == null) sInstance = new AccountController(context);
            }
        }
        return sInstance;
    }

    @Override
    public String getFunName() {
        return "account";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostCommerceNew();
    }

    /**
     * Writes all three values together. restoreAccount calls it with false, false and 0 to clear
     * the state.
     */
    public void saveAccountLogout(boolean isCancel, boolean isCanCancel, long applyCancelTime) {
        mSp.putBoolean(KEY_LOGOUT, isCancel);
        mSp.putBoolean(KEY_CAN_CANCEL, isCanCancel);
        mSp.putLong(KEY_APPLY_TIME, applyCancelTime);
    }

    public boolean checkAccountIsLogout() {
        return mSp.getBoolean(KEY_LOGOUT, false);
    }

    public boolean canCancelLogout() {
        return mSp.getBoolean(KEY_CAN_CANCEL, false);
    }

    public long getApplyCancelTime() {
        return mSp.getLong(KEY_APPLY_TIME);
    }

    /** Asks the server; a cancelled account opens the logout screen. */
    public void accountCheckStatus(Activity activity) {
        // Only a true status opens the logout screen, and false does nothing.
        accountCheckStatus(isLogout -> {
            if (isLogout) LogoutHintActivity.start(activity);
        });
    }

    /** Asks the server whether the account is cancelled; without an answer the kept state is told. */
    public void accountCheckStatus(AccountStatusCallback callback) {
        // The stored flag is the default for the missing field. So with the stored flag true and
        // an answer of {}, true is written back and reported. On failure nothing is written and
        // only the stored flag is reported.
        requestBuilder().Url(getUrl("status")).Json(new JSONObject()).Method(Request.Method.POST).Success(response -> {
            boolean isCancel = response.optBoolean(KEY_IS_CANCEL, checkAccountIsLogout());
            mSp.putBoolean(KEY_LOGOUT, isCancel);
            callback.onStatus(isCancel);
        }).Fail(error -> callback.onStatus(checkAccountIsLogout())).build().request();
    }

    /** Withdraws the cancellation on the server; on success the account is usable again. */
    public void restoreAccount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getUrl("restore")).Json(new JSONObject()).Method(Request.Method.POST).Success(response -> {
            // Cleared before the listener runs, so a listener that calls checkAccountIsLogout
            // already sees false.
            saveAccountLogout(false, false, 0);
            if (listener != null) listener.onResponse(response);
        }).Fail(error -> {
            if (errorListener != null) errorListener.onErrorResponse(error);
        }).build().request();
    }
}
