/*
 * Builds and sends coin-related POST requests. Each method gets a URL from getUrl, fills a
 * JSONObject and passes it with the caller's Volley listeners to a request builder. subtractCoin
 * and both addCoin overloads put the fields, including a per-instance request number, into an
 * inner object. They AES-encrypt its JSON text and send only that ciphertext through
 * SecurityNetRequest. getUserCoinInfo also uses SecurityNetRequest but sends plain JSON, while the
 * detail, generate and config calls use the base requestBuilder.
 */
package com.telmeno.core.support.functions.coin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.SecurityNetRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class CoinNetController extends BaseNetController {
    /**
     * Seed for requestNo: the current milliseconds plus the hash of a random UUID, so controllers
     * created in the same millisecond still start apart; for example, 1000 plus -5 gives 995. Any
     * long overflow wraps around.
     */
    private long randomNumber = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    public CoinNetController(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Adds the current System.nanoTime() to the running value, stores the sum and returns it, so
     * each request gets a new number. For example, from 995 with nanoTime 20 it returns 1015, and
     * a later call with nanoTime 30 returns 1045.
     */
    private long requestNo() {
        return this.randomNumber += System.nanoTime();
    }

    /**
     * Request number and user id travel inside the encrypted payload together with the coin count.
     */
    public void subtractCoin(String userId, int coinCount, Double diamond, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), coinCount);
            // When diamond is null its key is left out; otherwise it goes through roundHalfUpCoin
            // and is sent as a string, e.g. 1.23456 becomes "1.235".
            if (diamond != null)
                jobj.put(StringDecoder.decode(""), roundHalfUpCoin(diamond).toString());
            jobj.put(StringDecoder.decode(""), userId);
            jobj.put(StringDecoder.decode(""), requestNo());
            // The whole inner object is encrypted, so the outer body carries only the ciphertext
            // under a single key.
            String result = AESUtils.encrypt(jobj.toString());
            data.put(StringDecoder.decode(""), result);
            SecurityNetRequest.requestBuilder(mContext).Url(path)
                                            .Json(data)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            // A failure here is only printed, and neither listener is called.
            e.printStackTrace();
        }
    }

    /**
     * Same payload and flow as subtractCoin, but the inner JSON is also written to the verbose log
     * before encryption.
     */
    public void addCoin(String userId, int coinCount, Double diamond, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), coinCount);
            if (diamond != null)
                jobj.put(StringDecoder.decode(""), roundHalfUpCoin(diamond).toString());
            jobj.put(StringDecoder.decode(""), userId);
            jobj.put(StringDecoder.decode(""), requestNo());
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + jobj.toString());
            String result = AESUtils.encrypt(jobj.toString());
            data.put(StringDecoder.decode(""), result);
            SecurityNetRequest.requestBuilder(mContext).Url(path)
                                            .Json(data)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extended addCoin that also sends the exchange type and ratio, package number and name,
     * remark and diamond-pool flag inside the same encrypted object. A null String argument leaves
     * its key out, because JSONObject.put with a null value removes the mapping.
     */
    public void addCoin(String userId, int coinCount, Double diamond, String coinExchangeType,
                        Double coinExchangeRatio, String remark, String coinPackageNo,
                        String coinPackageName, String isUserDiamondPool, Response.Listener<JSONObject> success, Response.ErrorListener fail){
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject data = new JSONObject();
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), coinCount);
            if (diamond != null)
                jobj.put(StringDecoder.decode(""), roundHalfUpCoin(diamond).toString());
            jobj.put(StringDecoder.decode(""), coinExchangeType);
            // The ratio is added only when non-null; the cast unboxes it, and a NaN or infinite
            // ratio makes put throw, which the catch below swallows.
            if(coinExchangeRatio!=null)
                jobj.put(StringDecoder.decode(""), (double)coinExchangeRatio);
            jobj.put(StringDecoder.decode(""), coinPackageName);
            jobj.put(StringDecoder.decode(""), remark);
            jobj.put(StringDecoder.decode(""), isUserDiamondPool);
            jobj.put(StringDecoder.decode(""), coinPackageNo);
            jobj.put(StringDecoder.decode(""), userId);
            jobj.put(StringDecoder.decode(""), requestNo());
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + jobj.toString());
            String result = AESUtils.encrypt(jobj.toString());
            data.put(StringDecoder.decode(""), result);
            SecurityNetRequest.requestBuilder(mContext).Url(path)
                                            .Json(data)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Goes through SecurityNetRequest like the balance calls, but the user id is sent unencrypted.
     */
    public void getUserCoinInfo(String userId, Response.Listener<JSONObject> success,
                                Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), userId);

            SecurityNetRequest.requestBuilder(mContext).Url(path)
                                            .Json(jobj)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getUserCoinDetailInfo(String userId, Response.Listener<JSONObject> success,
                                      Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), userId);
            // Uses the base class builder rather than SecurityNetRequest, with a plain JSON body.
            requestBuilder().Url(path)
                                            .Json(jobj)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void generateCoin(String userId, int coinCount, Response.Listener<JSONObject> success,
                             Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), coinCount);
            jobj.put(StringDecoder.decode(""), userId);
            requestBuilder().Url(path)
                                            .Json(jobj)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an empty JSON object as the body, since the request takes no parameters.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jobj = new JSONObject();
            requestBuilder().Url(path)
                                            .Json(jobj)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCoinConfig(String coinType, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String path = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jobj = new JSONObject();
            jobj.put(StringDecoder.decode(""), coinType);
            requestBuilder().Url(path)
                                            .Json(jobj)
                                            .Success(success)
                                            .Fail(fail)
                                            .Method(Request.Method.POST)
                                            .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds to three decimals, half up. new BigDecimal(double) keeps the double's exact binary
     * value, so a value printed with a trailing 5 can round either way depending on its binary
     * error. NaN or infinity throws NumberFormatException, which the callers' catch blocks
     * swallow.
     */
    public BigDecimal roundHalfUpCoin(double value) {
        return new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP);
    }


}
