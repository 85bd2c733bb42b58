/*
 * A lazily created singleton that wraps a set of HTTP calls to a remote service. Each method
 * decodes a path, turns it into a full URL with NetworkParams.buildUrl, starts a GET or POST
 * through HttpClient, may add form parameters, and passes the caller's IResponse to execute, so
 * results come back through that callback. syncServerTime is the one method that supplies its own
 * callback, which saves a returned number to preferences. reportDeviceInfo posts several
 * device-state flags, and submitSignedRequest builds a JSON payload and signs it before posting.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.net.NetUtil;
import com.obraren.tool.launch.bean.GroupInfoBean;
import com.obraren.tool.network.response.IResponse;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class RemoteConfigApi {

    private static RemoteConfigApi instance;

    private RemoteConfigApi() {}

    /**
     * The outer null test skips locking once the instance exists; the second test, inside the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static RemoteConfigApi getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigApi.class) {
                if (instance == null) {
                    instance = new RemoteConfigApi();
                }
            }
        }
        return instance;
    }

    /** 获取分组列表 */
    public void fetchGroups(IResponse<List<GroupInfoBean>> callback) {
        HttpClient.get(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .execute(callback);
    }

    /** 获取开关状态 */
    public void fetchSwitch(IResponse<Boolean> callback) {
        HttpClient.get(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .execute(callback);
    }

    public void reportEvent(IResponse callback) {
        HttpClient.post(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .addParam(StringDecoder.decode(""), AppRuntime.getInstance()
                          .getSettings().getChannel())
                  .execute(callback);
    }

    /** 上报设备信息 */
    public void reportDeviceInfo(Context context, IResponse<Object> callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                StringDecoder.decode(""));
        // The SIM counts as present only when the manager exists and its state is neither 0
        // (SIM_STATE_UNKNOWN) nor 1 (SIM_STATE_ABSENT).
        boolean hasSim = tm != null && tm.getSimState() != 0
                && tm.getSimState() != 1;

        // The three nextInt(2) parameters below are each drawn on their own and sent as the string
        // "0" or "1". A new Random is made on every call.
        Random rand = new Random();
        HttpClient.post(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .addParam(StringDecoder.decode(""),
                            NetUtil.isVPN()
                                    ? StringDecoder.decode("")
                                    : StringDecoder.decode(""))
                  .addParam(StringDecoder.decode(""),
                            Machine.isOpenDevelopmentSettings(context)
                                    ? StringDecoder.decode("")
                                    : StringDecoder.decode(""))
                  .addParam(StringDecoder.decode(""),
                            Machine.isOpenUsbDebug(context)
                                    ? StringDecoder.decode("")
                                    : StringDecoder.decode(""))
                  .addParam(StringDecoder.decode(""),
                            String.valueOf(rand.nextInt(2)))
                  .addParam(StringDecoder.decode(""),
                            String.valueOf(rand.nextInt(2)))
                  .addParam(StringDecoder.decode(""),
                            String.valueOf(rand.nextInt(2)))
                  .addParam(StringDecoder.decode(""),
                            hasSim ? StringDecoder.decode("")
                                    : StringDecoder.decode(""))
                  .execute(callback);
    }

    /** 获取配置 */
    public void fetchConfig(IResponse<JSONObject> callback) {
        HttpClient.get(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .execute(callback);
    }

    public void fetchFlag(IResponse<Boolean> callback) {
        HttpClient.get(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .execute(callback);
    }

    /** 本地尚未保存该数值时才请求，并保存返回的数值 */
    public void syncServerTime() {
        // Any nonzero stored value returns at once, so the request is only made while the stored
        // value reads 0.
        if (PrefsHelper.getLong(StringDecoder.decode("")) != 0) return;

        HttpClient.get(NetworkParams.buildUrl(StringDecoder.decode("")))
                  .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // The value is stored only when the response has the key. Otherwise
                        // nothing is saved, and the next call will send the request again.
                        if (data.containsKey(StringDecoder.decode(""))) {
                            long ts = data.getLong(StringDecoder.decode(""));
                            PrefsHelper.putLong(StringDecoder.decode(""), ts);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failure is only logged. Nothing is stored, so a later call tries
                        // again.
                        Logger.debugWithTag(StringDecoder.decode(""), msg);
                    }
                });
    }

    /** 签名后提交请求数据 */
    public void submitSignedRequest(boolean badLabel, String content,
            boolean netOk, IResponse<Object> callback) {
        // This uses org.json rather than the fastjson type used elsewhere; its put can throw
        // JSONException, which is caught below.
        org.json.JSONObject reqData = new org.json.JSONObject();
        try {
            reqData.put(StringDecoder.decode(""), content);
            reqData.put(StringDecoder.decode(""), badLabel);
            reqData.put(StringDecoder.decode(""),
                    System.currentTimeMillis());
            // netOk is sent inverted: true becomes 0 and false becomes 1.
            reqData.put(StringDecoder.decode(""), netOk ? 0 : 1);

            // The whole JSON text is signed and posted as one parameter, so the fields above are
            // never sent as separate parameters.
            String signed = SceneAdSdk.signRequestBody(reqData.toString());
            HttpClient.post(NetworkParams.buildUrl(StringDecoder.decode("")))
                      .addParam(StringDecoder.decode(""), signed)
                      .execute(callback);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and the callback is never called.
            e.printStackTrace();
        }
    }

    public void fetchWithSuffix(String path, IResponse<JSONObject> callback) {
        // The caller's path is appended to the decoded base before buildUrl, so any separator must
        // already be in one of the two parts.
        HttpClient
                .get(NetworkParams.buildUrl(StringDecoder.decode("") + path))
                .execute(callback);
    }
}
