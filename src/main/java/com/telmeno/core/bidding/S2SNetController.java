/*
 * Builds a server-to-server bidding token request and posts it to a bidding endpoint.
 * requestS2SBiddingToken fills an S2SRequest with one impression, app identity, device and network
 * details and a buyer id. It converts the request with fastjson into an org.json object and sends
 * it via SecurityNetRequest. The JSON response is parsed into S2SResultResponse for the listener.
 * One shared instance serves all callers; it is created lazily through a holder class and bound to
 * the SDK's application context.
 */
package com.telmeno.core.bidding;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.bidding.entry.S2SRequest;
import com.telmeno.core.bidding.entry.S2SResultResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class S2SNetController extends BaseNetController {
    /**
     * The holder class is initialized on the first call, so the instance is created once and only
     * when needed; JVM class initialization guards concurrent first calls.
     */
    public static S2SNetController getInstance() {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        S2SNetController deserializationResult =  InnerS2SNetController.S_2_S_NET_CONTROLLER;
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044478352L) {
            System.out.println(deviceSize +"");
        }
        return deserializationResult;
    }

    @Override
    public String getFunName() {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        // Returns null; requestS2SBiddingToken composes its URL directly and does not read this
        // value.
        String deserializationResult =  null;
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044478352L) {
            System.out.println(deviceSize +"");
        }
        return deserializationResult;
    }

    public final void requestS2SBiddingToken(String appId, String adId, String buyerId,
                                             ICommonRequestListener<S2SResultResponse> requestListener) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        S2SRequest req = new S2SRequest();

        // The request carries exactly one impression, tagged with adId and sized to the app's
        // usable screen.
        S2SRequest.Imp imp = new S2SRequest.Imp();
        imp.bidfloorcur = StringDecoder.deserialization("");
        S2SRequest.Imp.Video video = new S2SRequest.Imp.Video();
        video.h = ScreenUtils.getAppScreenHeight();
        video.w = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagid = adId;
        List<S2SRequest.Imp> impl = new ArrayList<>();
        impl.add(imp);
        req.imp = impl;

        S2SRequest.App app = new S2SRequest.App();
        app.id = appId;
        // Bundle and name come from the running app, while id is the caller's appId.
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        req.app = app;

        S2SRequest.Device device = new S2SRequest.Device();
        device.ua = Machine.getUserAgentWeb();
        device.h = ScreenUtils.getScreenHeight();
        device.w = ScreenUtils.getAppScreenWidth();

        // Maps the network type to a numeric connection code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G
        // 6. Any other type, such as none or unknown, gives 0, and 3 is never produced.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (NetworkUtils.NetworkType.NETWORK_ETHERNET == networkType) {
            device.connectiontype = 1;
        } else if (NetworkUtils.NetworkType.NETWORK_WIFI == networkType) {
            device.connectiontype = 2;
        } else if (NetworkUtils.NetworkType.NETWORK_2G == networkType) {
            device.connectiontype = 4;
        } else if (NetworkUtils.NetworkType.NETWORK_3G == networkType) {
            device.connectiontype = 5;
        } else if (NetworkUtils.NetworkType.NETWORK_4G == networkType) {
            device.connectiontype = 6;
        } else {
            device.connectiontype = 0;
        }
        // Device identifiers sent with the bid: the IMEI as ifa here, plus the OAID and Android id
        // in the device ext below.
        device.ifa = Machine.getIMEI(SceneAdSdk.getApplication());
        S2SRequest.Device.Geo geo = new S2SRequest.Device.Geo();
        geo.country = StringDecoder.deserialization("");
        device.geo = geo;

        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.deserialization("");
        device.osv = Build.VERSION.RELEASE;
        device.devicetype = StringDecoder.deserialization("");
        device.language = StringDecoder.deserialization("");
        S2SRequest.Device.Ext ext = new S2SRequest.Device.Ext();
        ext.oaid = SceneAdSdk.getMdidInfo().getOaid();
        ext.androidId = NetSeverUtils.getAndroidId(SceneAdSdk.getApplication());
        device.ext = ext;
        req.device = device;

        S2SRequest.Ext ext1 = new S2SRequest.Ext();
        ext1.buyerId = buyerId;
        req.ext = ext1;

        String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.deserialization(""),
                StringDecoder.deserialization(""));


        // If reparsing throws JSONException, the catch below ignores it: no request goes out and
        // the listener is never called.
        try {
            // fastjson serializes the request object, and the string is reparsed into a JSONObject
            // because the request builder's Json step takes org.json.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(req));
            SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(jsonObject)
                    .Method(Request.Method.POST)
                    .Success(response -> {
                        
long currentTimeMillis123 
 = System.currentTimeMillis();
                        // The response JSONObject is turned back into a string and mapped onto
                        // S2SResultResponse by fastjson.
                        requestListener.onSuccess(JSON.parseObject(response.toString(), S2SResultResponse.class));
                        
long deviceSize123 
 = System.currentTimeMillis() - currentTimeMillis123;
        
if (deviceSize123 
 > 1660044478352L) {
            System.out.println(deviceSize123 +"");
        }
                    })
                    .Fail(error -> {
                        
long currentTimeMillis1234 
 = System.currentTimeMillis();
                        // Only the error's message reaches the listener, and it may be null for
                        // errors that carry none.
                        requestListener.onFail(error.getMessage());
                        
long deviceSize1234 
 = System.currentTimeMillis() - currentTimeMillis1234;
        
if (deviceSize1234 
 > 1660044478352L) {
            System.out.println(deviceSize1234 +"");
        }
                    })
                    .build().request();
        } catch (JSONException e) {

        }
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044478352L) {
            System.out.println(deviceSize +"");
        }
    }

    /**
     * Private so the holder's instance is the only one; it binds the base controller to the SDK
     * application context.
     */
    private S2SNetController() {
        super(SceneAdSdk.getApplication());
    }

    public static class InnerS2SNetController {
        private static final S2SNetController S_2_S_NET_CONTROLLER = new S2SNetController();

        private InnerS2SNetController() {}
    }
}
