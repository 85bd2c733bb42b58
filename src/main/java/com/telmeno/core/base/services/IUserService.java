/*
 * Account calls of the SDK: logging in by request head, reading the kept login, reporting ids,
 * storing an attribution time, and moving coins. Server answers for login and id updates come back
 * through Volley listeners.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.services.base.IModuleService;

import org.json.JSONObject;

/** The SDK account of this device. */
public interface IUserService extends IModuleService {
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    WxUserLoginResult getWxUserInfo();

    /** Forgets the account on this device (the next start logs in afresh). */
    void logout();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /**
     * Returns the time stored by saveUserSecondAttributionTime. In UserService both use one
     * preference key, so a later save replaces the earlier one.
     */
    long getUserAttributionTime();

    void saveUserSecondAttributionTime(long time);

    void addCoin(int coin, int step, String gameName, String coinExchangeType);

    void subtractCoin(int coin, int step, String gameName);

    void getUserInfoFromNet(Response.Listener<UserInfoBean> listener);
}
