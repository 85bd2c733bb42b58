/*
 * Decrypts the values of a JSON object with RSA and a built-in private key, then turns each
 * decrypted value into a list of four fields. decodeSourceJson walks every top-level key and
 * decrypts its string value through decode. It parses the decrypted text with parseDecodeKeyString
 * and stores the resulting list under the original key. printDecodeJson does the same decryption
 * only in debug mode, puts the decrypted objects back into the JSON and logs the result. The
 * private key constant is the only state the methods share.
 */
package com.telmeno.core.adcore.ad.dynamic_ad_id;

import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

//动态广告id解密解析器
public class DynamicAdIdDecoder {

    /**
     * Private key handed to every decryption in decode; it is read once when the class loads.
     */
    private static final String PRIVATE = StringDecoder.decode("");

    /**
     * 用私钥解密内容
     */
    public static String decode(String content) {
        long startTime = System.currentTimeMillis();
        // Callers treat an empty or null result as "nothing decrypted" and check it with
        // TextUtils.isEmpty before parsing.
        String result = RSAUtils.decryptByPrivate(content, PRIVATE);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
        return result;
    }

    /**
     * 解析源数据：每个key的值解密后解析成字段列表
     *
     * @param json （源数据）
     */
    public static Map<String, List<String>> decodeSourceJson(String json) {
        long startTime = System.currentTimeMillis();
        Map<String, List<String>> map = new HashMap<>();
        // Null or empty input gives an empty map instead of an exception.
        if (TextUtils.isEmpty(json)) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            return map;
        }
        try {
            // Only this constructor can throw JSONException in the try block, so input that is not
            // a JSON object yields an empty map.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                // A list is made for every key, so each input key appears in the result, with an
                // empty list when its value is empty or decrypts to nothing.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String decodeStr = decode(value);
                    if (!TextUtils.isEmpty(decodeStr)) {
                        String data = decodeStr;
                        list.addAll(parseDecodeKeyString(data));
                    }
                }
                map.put(key, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
        return map;
    }

    /**
     * Reads four fields from the decrypted JSON in a fixed order, using "" for any missing field;
     * for example, an object holding only the first field gives [v1, "", "", ""]. If the text is
     * not JSON, it returns an empty list rather than four entries.
     */
    private static List<String> parseDecodeKeyString(String data) {
        long startTime = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            String firstValue = jsonObject.optString(StringDecoder.decode(""), "");
            String secondValue = jsonObject.optString(StringDecoder.decode(""), "");
            String thirdValue = jsonObject.optString(StringDecoder.decode(""), "");
            String fourthValue = jsonObject.optString(StringDecoder.decode(""), "");
            // The position in the list is the only thing that tells which field a value came from,
            // so the order of these adds must not change.
            list.add(firstValue);
            list.add(secondValue);
            list.add(thirdValue);
            list.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
        return list;
    }

    public static void printDecodeJson(String json) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode it returns before any parsing, decryption or logging.
        if (!SceneAdSdk.isDebug()) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            return;
        }
        JSONObject jsonObject;
        if (TextUtils.isEmpty(json)) {
            LogUtils.logw(null, StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660044472992L) System.out.println(costTime + "");
            return;
        }
        try {
            jsonObject = new JSONObject(json);

            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObject.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    String decodeStr = decode(value);
                    // Overwrites the encrypted string with the decrypted object in the same
                    // JSONObject, so the logged JSON shows readable values under the original
                    // keys.
                    jsonObject.put(key, new JSONObject(decodeStr));
                }
            }
        } catch (JSONException e) {
            // Any parse failure, including a decrypted value that is not JSON, throws away the
            // partial results, and an empty object is logged.
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        String info = jsonObject.toString();
        LogUtils.logi(null, StringDecoder.decode("") + info);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660044472992L) System.out.println(costTime + "");
    }
}
