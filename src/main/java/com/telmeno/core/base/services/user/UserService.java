/*
 * Implements the account module. init loads the saved login from a preference file; loginByAdHead
 * posts to the login path and keeps the parsed answer both in memory and as JSON text; logout
 * clears both. Id updates go straight to the server, with the caller's listeners. Coin calls use
 * the cached login's user id and report their answers as UserEvents on the default EventBus, so
 * subscribers tell the outcome by its what code. init must run before any other method, since it
 * creates the preference wrapper and both network controllers.
 */
package com.telmeno.core.base.services.user;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.account.UserEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;
import com.telmeno.core.support.functions.coin.CoinNetController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The SDK account: logs this device in on the server (by its request head), keeps the account, updates its ids,
 * and moves coins (answers are posted as {@link UserEvent}s).
 */
public class UserService extends BaseModuleService implements IUserService {

    /**
     * What codes of the posted UserEvents: user info, then a success and a fail code for adding
     * and for subtracting coins.
     */
    public static final int WHAT_USER_INFO = 2;
    public static final int WHAT_ADD_COIN_SUCCESS = 12;
    public static final int WHAT_ADD_COIN_FAIL = 13;
    public static final int WHAT_SUBTRACT_COIN_SUCCESS = 22;
    public static final int WHAT_SUBTRACT_COIN_FAIL = 23;

    private static final String SP_NAME = "scene_sdk_user";
    private static final String KEY_USER = "user";
    private static final String KEY_ATTRIBUTION_TIME = "attribution_time";

    private SharePrefenceUtils mSp;
    private UserNetController mNet;
    private CoinNetController mCoinNet;
    /**
     * The current login. It is null before any login or after logout, and userId() reads it.
     */
    private WxUserLoginResult mUser;

    @Override
    public void init(Application app) {
        super.init(app);
        mSp = new SharePrefenceUtils(app, SP_NAME);
        mNet = new UserNetController(app);
        mCoinNet = new CoinNetController(app);
        String saved = mSp.getString(KEY_USER);
        // No saved text means no login. A saved login survives restarts until logout.
        mUser = saved == null ? null : JSON.parseObject(saved, WxUserLoginResult.class);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mNet.post(UserNetController.PATH_LOGIN, new JSONObject(), response -> {
            // The answer is parsed by fastjson, then cached and saved before the listener runs, so
            // getWxUserInfo already returns it inside the listener.
            WxUserLoginResult user = JSON.parseObject(response.toString(), WxUserLoginResult.class);
            mUser = user;
            mSp.putString(KEY_USER, JSON.toJSONString(user));
            listener.onResponse(user);
        }, errorListener);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return mUser;
    }

    @Override
    public void logout() {
        mUser = null;
        // Storing null through putString removes the key, so the next init reads null and mUser
        // stays null.
        mSp.putString(KEY_USER, null);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mNet.post(UserNetController.PATH_UPDATE_CDID, UserNetController.body("cdid", cdid), listener, errorListener);
    }

    @Override
    public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mNet.post(UserNetController.PATH_BIND_UUID, UserNetController.body("uuid", uuid), listener, errorListener);
    }

    @Override
    public long getUserAttributionTime() {
        // Reads 0 when no time was ever saved.
        return mSp.getLong(KEY_ATTRIBUTION_TIME);
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        mSp.putLong(KEY_ATTRIBUTION_TIME, time);
    }

    /**
     * Null when no one is logged in; the coin calls then pass a null user id on.
     */
    private String userId() {
        return mUser != null ? mUser.getUserId() : null;
    }

    @Override
    public void addCoin(int coin, int step, String gameName, String coinExchangeType) {
        // step is sent as its decimal text (step 3 goes as "3") and gameName fills two positions.
        // Success posts WHAT_ADD_COIN_SUCCESS with the parsed UserInfoBean; failure posts
        // WHAT_ADD_COIN_FAIL with the error's message.
        mCoinNet.addCoin(userId(), coin, null, coinExchangeType, null, gameName, String.valueOf(step), gameName, null,
                response -> post(WHAT_ADD_COIN_SUCCESS, JSON.parseObject(response.toString(), UserInfoBean.class)),
                error -> post(WHAT_ADD_COIN_FAIL, error.getMessage()));
    }

    @Override
    public void subtractCoin(int coin, int step, String gameName) {
        // The answer only arrives as a UserEvent: WHAT_SUBTRACT_COIN_SUCCESS with the parsed bean,
        // or WHAT_SUBTRACT_COIN_FAIL with the error message.
        mCoinNet.subtractCoin(userId(), coin, null,
                response -> post(WHAT_SUBTRACT_COIN_SUCCESS, JSON.parseObject(response.toString(), UserInfoBean.class)),
                error -> post(WHAT_SUBTRACT_COIN_FAIL, error.getMessage()));
    }

    @Override
    public void getUserInfoFromNet(Response.Listener<UserInfoBean> listener) {
        // The parsed bean goes first to EventBus subscribers, then to the listener if one was
        // given; a failed request reaches neither.
        mCoinNet.getUserCoinInfo(userId(), response -> {
            UserInfoBean bean = JSON.parseObject(response.toString(), UserInfoBean.class);
            post(WHAT_USER_INFO, bean);
            if (listener != null) listener.onResponse(bean);
        }, error -> { });
    }

    /**
     * Every event of this class is wrapped as a UserEvent with the given what code and posted on
     * the default bus.
     */
    private static void post(int what, Object data) {
        EventBus.getDefault().post(new UserEvent(what, data));
    }

    /** The account calls of the server's user module. */
    static class UserNetController extends BaseNetController {
        static final String PATH_LOGIN = "login";
        static final String PATH_UPDATE_CDID = "updateCdid";
        static final String PATH_BIND_UUID = "bindUuid";

        UserNetController(Context context) {
            super(context);
        }

        @Override
        public String getFunName() {
            return "user";
        }

        @Override
        public String getHost() {
            return NetSeverUtils.getHostCommerceNew();
        }

        /**
         * Builds a one-key JSON body. With a null value, Android's JSONObject drops the key, so
         * the body is {}. put throws only for a null key, and the callers here always pass a
         * literal key.
         */
        static JSONObject body(String key, String value) {
            JSONObject json = new JSONObject();
            try {
                json.put(key, value);
            } catch (Exception ignored) {
            }
            return json;
        }

        void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            NetRequest.requestBuilder(mContext).Url(getUrl(path)).Json(body).Method(Request.Method.POST)
                    .Success(listener).Fail(errorListener).build().request();
        }
    }
}
