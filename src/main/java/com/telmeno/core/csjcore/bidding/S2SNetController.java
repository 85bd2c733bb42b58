/*
 * Sends a CSJ bid token, the ad position id and the code id to the bidding host, and parses the
 * JSON reply into an S2SResultResponse for the caller's listener. A single process-wide instance,
 * built lazily on the SDK's application context, serves every caller.
 */
package com.telmeno.core.csjcore.bidding;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the bidding server for a CSJ ad price (server-to-server) with the SDK's bid token. */
public class S2SNetController extends BaseNetController {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile S2SNetController sInstance;

    private S2SNetController() {
        super(SceneAdSdk.getApplication());
    }

    public static S2SNetController getInstance() {
        if (sInstance == null) {
            synchronized (S2SNetController.class) {
                if (sInstance == null) sInstance = new S2SNetController();
            }
        }
        return sInstance;
    }

    @Override
    public String getFunName() {
        return "csjBidding";
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHost3();
    }

    public void requestS2SBiddingToken(String bidToken, String sceneAdId, String positionId, ICommonRequestListener<S2SResultResponse> listener) {
        JSONObject body = new JSONObject();
        // JSONObject.put throws only on a null key, and the keys here are constants, so the empty
        // catch is never reached.
        try {
            body.put("bidToken", bidToken);
            body.put("adPosId", sceneAdId);
            body.put("codeId", positionId);
        } catch (JSONException ignored) {
        }
        // Posts through SecurityNetRequest; on success fastjson re-parses the reply text into the
        // result class, and on failure the error's message goes to listener.onFail.
        SecurityNetRequest.requestBuilder(mContext).Url(getUrl("bid")).Json(body).Method(Request.Method.POST)
                .Success(response -> listener.onSuccess(JSON.parseObject(response.toString(), S2SResultResponse.class)))
                .Fail(error -> listener.onFail(error.getMessage())).build().request();
    }
}
