/*
 * Builds server hosts and request bodies for the networking layer, driven by settings read from an
 * IModuleSceneAdService obtained through ModuleService. The host getters pick one of several fixed
 * decoded strings by the service's net mode. A request body is made by getRequsetJson: it adds a
 * header object from getPheadJson to the caller's parameters, then wraps the result under one key
 * with getParamJsonObject. getUrl and getWebUrl build URLs from those pieces, and
 * parseParamJsonObject pulls one nested object out of a response. The class keeps no state of its
 * own beyond two constants, so every call reads the service's current values again.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.AppUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.encode.AESUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetSeverUtils {

    /**
     * Has the same value as SHANDLE, so code that compares against either one takes the same
     * branch.
     */
    @Deprecated
    public static final int HANDLE = 0;
    /**
     * The net mode that picks the first branch in each host getter below; modes 2 and 3 pick the
     * next two branches, and any other value falls through to the last.
     */
    public static final int SHANDLE = 0;

    /**
     * Prefers the device id held by the service and calls Machine.getAndroidId only when that id
     * is null or empty. For example, if the service returns "", the id comes from the Context
     * instead. The service is dereferenced without a null check, so it must be registered before
     * this is called.
     */
    public static String getAndroidId(Context mcontext) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = ModuleService.getService(IModuleSceneAdService.class);
        String mMidDeviceId=mMidService.getMidInfoDeviceId();
        String androidId = TextUtils.isEmpty(mMidDeviceId) ? Machine.getAndroidId(mcontext) : mMidDeviceId;long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return androidId;
    }

    /**
     * 根据配置的网络模式返回 host
     */

    public static String getBaseHost() {
        // Returns one of four decoded host strings. getNetMode may be called up to three times,
        // once per comparison, so a mode that changes between those calls can land in an
        // unexpected branch.
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        // Mode 0 (SHANDLE) returns here; modes 2 and 3 are tested next, and any other value, such
        // as 1 or -1, reaches the else branch.
        if (mMidService.getNetMode() == SHANDLE) {

            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){

            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Uses the same four-way net-mode switch as getBaseHost, with its own decoded string for each
     * mode.
     */
    public static String getHost2() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {
            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){
            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Uses the same four-way net-mode switch as getBaseHost, with its own set of decoded strings.
     */
    public static String getHost3() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {
            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){
            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Uses the same four-way net-mode switch as getBaseHost, with its own set of decoded strings.
     */
    public static String getHostCommerceNew() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {
            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){
            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Uses the same four-way net-mode switch as getBaseHost, with its own set of decoded strings.
     */
    public static String getHostSdkYingzhong() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {
            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){
            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Uses the same four-way net-mode switch as getBaseHost, with its own set of decoded strings.
     */
    public static String getHostXmsensors() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {
            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){
            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Has only two cases: mode 0 (SHANDLE) gets one string, and every other mode, including 2 and
     * 3, gets the other.
     */
    public static String getHuSanHost() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * Uses the same four-way net-mode switch as getBaseHost, with its own set of decoded strings.
     */
    public static String getJPush() {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {
            String zhengshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return zhengshiban;

        } else if(mMidService.getNetMode() == 2){
            String ceshiban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return ceshiban;

        } else if(mMidService.getNetMode() == 3){

            String kaifaban=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return kaifaban;

        } else {

            String myEncodeStr=StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return myEncodeStr;

        }
    }

    /**
     * 生成参数部分的json obj
     *
     * @return jsonObject
     */
    public static JSONObject getParamJsonArray(JSONArray param) {
        // Wraps the array under a single decoded key in a new object. If the put throws, the
        // exception is swallowed and the empty object is returned, so callers cannot tell a
        // failure from success by the return type.
        long startTime = System.currentTimeMillis();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put(StringDecoder.decode(""), param);
        } catch (Exception e) {
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return paramJson;
    }

    /**
     * 生成参数部分的json obj，失败时返回原对象
     *
     * @return jsonObject
     */
    public static JSONObject getParamJsonObject(JSONObject param) {
        // Unlike getParamJsonArray, this returns the caller's own object unchanged when wrapping
        // fails, because param is reassigned only after the put succeeds.
        long startTime = System.currentTimeMillis();
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put(StringDecoder.decode(""), param);
            // Reached only when the put succeeded, so the result is the new wrapper holding the
            // original object.
            param = paramJson;
        } catch (Exception e) {
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return param;
    }

    /**
     * 生成pHead部分的json obj
     *
     * @return jsonObject
     */
    public static JSONObject getPheadJson(Context context) {
        // Builds the header object field by field. A null context skips everything and yields an
        // empty object. Each catch block stops the fields that follow but keeps those already put,
        // so a failure partway leaves a partial header rather than no header.
        long startTime = System.currentTimeMillis();
        JSONObject pHeadJson = new JSONObject();
        // Only the user service is null-checked below; the ad service is used directly and must be
        // available.
        final IModuleSceneAdService mMidService = ModuleService.getService(IModuleSceneAdService.class);
        final IUserService mWebUser = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String androidId;
                // When android-id use is disabled, a fixed decoded string is used in place of any
                // real id.
                if (mMidService.isDisableAndroidId()) {
                    androidId = StringDecoder.decode("");
                } else {
                    String mMidDeviceId = mMidService.getMidInfoDeviceId();
                    androidId =TextUtils.isEmpty(mMidDeviceId)? Machine.getAndroidId(context) : mMidDeviceId;
                }
                try {
                    // The same id is encrypted twice, by AESUtils and by
                    // EncodeUtils.encryptAesWeb, and stored under two keys. An empty id stores ""
                    // without calling either cipher. This inner try means an encryption failure
                    // drops only these fields, and the header build continues.
                    String androididHANDLE = TextUtils.isEmpty(androidId)?"":AESUtils.encrypt(androidId);
                    pHeadJson.put(StringDecoder.decode(""), androididHANDLE);String androidIdWebResult = TextUtils.isEmpty(androidId)?"":EncodeUtils.encryptAesWeb(androidId);
                    pHeadJson.put(StringDecoder.decode(""), androidIdWebResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }try {
                    // The IMEI has its own try, so an encryption failure here skips only this
                    // field. An empty IMEI is stored as "".
                    String imei = Machine.getIMEI(context);

                    String encrypt = TextUtils.isEmpty(imei)?"":AESUtils.encrypt(imei);
                    pHeadJson.put(StringDecoder.decode(""), encrypt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pHeadJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // These values come straight from the service and are put as they are, including
                // null results; org.json's put removes the key when the value is null.
                pHeadJson.put(StringDecoder.decode(""), mMidService.getPrdId()); //产品
                pHeadJson.put(StringDecoder.decode(""), mMidService.getActivityChannel());
                pHeadJson.put(StringDecoder.decode(""), mMidService.getCurChannel()); //获取当前应用的渠道标识
                pHeadJson.put(StringDecoder.decode(""), mMidService.getSDKVersionName()); //sdk 版本号
                pHeadJson.put(StringDecoder.decode(""), mMidService.getSDKVersionCode()); // sdk 版本code
                // The app version name and code are read for the running package, taken from
                // context.getPackageName().
                pHeadJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context,context.getPackageName())); //apk的版本
                pHeadJson.put(StringDecoder.decode(""), AppUtils.getAppVersionCode(context,context.getPackageName()));
                pHeadJson.put(StringDecoder.decode(""), mMidService.getAppPversionCode());

                pHeadJson.put(StringDecoder.decode(""),mMidService.getOaId()); //oaid

                String rawStartFrom = mMidService.getStartFrom();
                // URL-encodes the start source with a decoded charset name. An unknown charset
                // throws UnsupportedEncodingException, which lands in the outer catch below and
                // stops all the remaining fields.
                String startFrom = TextUtils.isEmpty(rawStartFrom) ? "" : URLEncoder.encode(rawStartFrom,StringDecoder.decode("")); //来源
                pHeadJson.put(StringDecoder.decode(""), startFrom);
                pHeadJson.put(StringDecoder.decode(""), Build.BRAND); //品牌
                pHeadJson.put(StringDecoder.decode(""), Build.MANUFACTURER);
                pHeadJson.put(StringDecoder.decode(""), Build.MODEL);
                pHeadJson.put(StringDecoder.decode(""), Build.VERSION.RELEASE); //系统版本号
                pHeadJson.put(StringDecoder.decode(""), context.getPackageName());
                // The cd id is added only when non-empty, so the key is absent rather than blank
                // when the service has none.
                if(!TextUtils.isEmpty(mMidService.getCdId())) {
                    pHeadJson.put(StringDecoder.decode(""), mMidService.getCdId());
                }
                // The user id is added only when both the user service and a logged-in user object
                // exist. Otherwise the key is left out.
                if (mWebUser != null) {
                    WxUserLoginResult wxuser = mWebUser.getWxUserInfo();
                    if (wxuser != null) {
                        pHeadJson.put(StringDecoder.decode(""), wxuser.getUserId());
                    }
                }
                pHeadJson.put(StringDecoder.decode(""),mMidService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return pHeadJson;
    }

    /**
     * 生成请求json obj
     *
     * @param paramJson
     * @param context
     * @return jsonObject
     */
    public static JSONObject getRequsetJson(JSONObject paramJson,
                                            Context context) {
        // Mutates the caller's paramJson by adding the header, then returns the wrapped form. On
        // wrap failure the return is paramJson itself, still carrying the header.
        long startTime = System.currentTimeMillis();

        try {
            // The header is built first so that it ends up inside the object wrapped on the next
            // step, not beside it.
            paramJson.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject mMidService = getParamJsonObject(paramJson);long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return mMidService;
    }

    /**
     * Fetches the service on every call instead of caching it. Callers dereference the result
     * without a null check.
     */
    private static IModuleSceneAdService getService(){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = ModuleService.getService(IModuleSceneAdService.class);long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return mMidService;
    }

    /**
     * Concatenates the three parts with no separators added between them, so each part must
     * already end and begin as needed.
     */
    public static String getUrl(String baseUrl,String appId, String premissionRes){
        long startTime = System.currentTimeMillis();
        final StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(appId);
        sb.append(premissionRes);
        // Searches the whole builder for a decoded marker and appends one of two decoded fragments
        // depending on whether the marker was found.
        if(sb.indexOf(StringDecoder.decode(""))==-1)
        {
            sb.append(StringDecoder.decode(""));
        }
        else {
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));
        // Ends the URL with the current time in milliseconds, so calls made in different
        // milliseconds give different URLs.
        sb.append(System.currentTimeMillis());
        String result = sb.toString();long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return result;
    }

    /**
     * 根据配置的网络模式返回 web host
     */
    public static String getWebHost() {
        // Uses the four-way net-mode switch; mode 3 returns a variable named launchLog, though it
        // plays the same role as webHost in the other branches.
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService mMidService = getService();
        if (mMidService.getNetMode() == SHANDLE) {

            String webHost = StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return webHost;

        } else if(mMidService.getNetMode() == 2){
            String webHost = StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return webHost;

        } else if(mMidService.getNetMode() == 3){
            String launchLog = StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return launchLog;

        } else {
            String webHost = StringDecoder.decode("");long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
            return webHost;

        }
    }

    /**
     * Plain concatenation of host and path. If getWebHost returned "abc" and path were "/x", the
     * result would be "abc/x", so path must carry any joining character itself.
     */
    public static String getWebUrl(String path) {
        long startTime = System.currentTimeMillis();
        String webHost = getWebHost();
        String webUrl = webHost+path;long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return webUrl;
    }

    /**
     * Returns null for a null response, and also when the key is missing or holds something other
     * than an object, since optJSONObject returns null in both cases.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject responJson){
        long startTime = System.currentTimeMillis();
        JSONObject retJson = null;
        if (responJson != null){
            retJson = responJson.optJSONObject(StringDecoder.decode(""));
        }long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1660044473355L) {System.out.println(elapsed + "");}
;
        return retJson;
    }

}
