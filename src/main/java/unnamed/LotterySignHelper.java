/*
 * Fetches the server time, builds a signed payload from it and sends the result as JSON to the web
 * page through SceneAdSdk.notifyWebPageMessage. On success the timestamp goes into an EncryptBean,
 * which is serialized with Gson, encrypted by CryptoManager with the configured sign key and
 * secret, and stored in the callback bean with code 0. On request failure, code 1 and a decoded
 * error message are sent instead.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.starbaba.web.handle.lottery.EncryptBean;
import com.starbaba.web.handle.lottery.LotteryCallbackBean;
import com.obraren.tool.network.response.IResponse;

public class LotterySignHelper {

    public static void fetchLotterySignature() {

        EncryptBean encryptBean = new EncryptBean();
        LotteryCallbackBean lotteryCallbackBean = new LotteryCallbackBean();

        new ServerTimeRequest(Utils.getApp()).request(new IResponse<Long>() {
            @Override
            public void onSuccess(Long response) {
                try {
                    encryptBean.setTimestamp(response);
                    String signKey = AppRuntime.get().getConfig().getSignKey();
                    String signSecret = AppRuntime.get().getConfig().getSignSecret();
                    // If the key or secret is missing, the code logs and returns inside the try
                    // block, skipping the notify call, so the page receives nothing in that case.
                    if(TextUtils.isEmpty(signKey) || TextUtils.isEmpty(signSecret)) {
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        return;
                    } else {
                        String dataE = CryptoManager.getInstance().encrypt(new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean),
                                StringDecoder.decode(""), signKey, signSecret);
                        lotteryCallbackBean.setSignE(dataE);
                        lotteryCallbackBean.setCode(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String lotteryCallbackBeanJson = new GsonBuilder().disableHtmlEscaping().create().toJson(lotteryCallbackBean);
                SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), lotteryCallbackBeanJson);
            }

            @Override
            public void onFailure(String errCode, String msg) {
                lotteryCallbackBean.setCode(1);
                lotteryCallbackBean.setError_message(StringDecoder.decode(""));
                String lotteryCallbackBeanJson = new GsonBuilder().disableHtmlEscaping().create().toJson(lotteryCallbackBean);
                SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), lotteryCallbackBeanJson);
            }
        });

    }
}
