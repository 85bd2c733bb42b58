/*
 * Adds two extra fields to a request header JSON, and is called from
 * AbstractNetRequest.transformHearer after the header has been signed. The first is an
 * AES-encrypted access key, computed once and cached. The second is a hex MAC, keyed with a secret
 * from the scene ad service, over a string built from fields of the header itself. Both fields are
 * written only when both values are non-empty. Any failure is printed and leaves the header
 * without them.
 */
package com.obraren.sceneadsdk.base.net;

import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureVerifier {
    private static final String KEY_AK = StringDecoder.decode("");
    private static final String KEY_SK = StringDecoder.decode("");
    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * Null means not yet computed, or the last try gave nothing; in that case the next call tries
     * again.
     */
    private static volatile String aesAk;

    /**
     * Encodes key and text with ENCODING, computes the MAC named by MAC_NAME, and returns it as
     * upper-case hex with two digits per byte.
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);
        byte[] text = encryptText.getBytes(ENCODING);
        byte[] digest = mac.doFinal(text);
        StringBuilder sBuilder = new StringBuilder();
        for (byte b : digest) {
            // OR-ing in 0x100 forces three hex digits so a leading zero survives: byte 0x0A
            // becomes 0x10A, "10a", and substring(1, 3) keeps "0a".
            String string = Integer.toHexString(b & 0xFF | 0x100);
            sBuilder.append(string.substring(1, 3));
        }
        return sBuilder.toString().toUpperCase();
    }

    public static void SecureVerifyAdHead(JSONObject requestJson) {
        String ak = getAesAk();
        String sk = getEncryptData(requestJson);
        // Both are required; if either is missing the header is left as it was.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk)) {
            try {
                requestJson.put(KEY_AK, ak);
                requestJson.put(KEY_SK, sk);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getAesAk() {
        if (aesAk == null) {
            // The computation runs under the class lock, and the result is published through the
            // volatile field.
            synchronized (SecureVerifier.class) {
                String plainAk = getAk();
                try {
                    // An empty plain key stores null, and an encryption failure leaves the field
                    // unchanged.
                    aesAk = (!TextUtils.isEmpty(plainAk)) ? AESUtils.encrypt(plainAk) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return aesAk;
    }

    private static String getAk() {
        return ModuleService.getService(IModuleSceneAdService.class).getAk();
    }

    private static String getEncryptData(JSONObject requestJson) {
        String sk = getSk();
        // Without a secret there is no MAC, so SecureVerifyAdHead adds neither field.
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        String signData = getSignData(requestJson);
        String encryptData = null;
        try {
            encryptData = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptData;
    }

    private static String getSignData(JSONObject requestJson) {
        // The signed string takes the payload from one header field. If that field is empty and a
        // second field exists, it uses the AES-decrypted value of the second field instead. If
        // decryption throws, the still-encrypted text is used.
        String data = requestJson.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(data)
                && requestJson.has(StringDecoder.decode(""))) {//兼容加密后的data
            data = requestJson.optString(StringDecoder.decode(""));
            try {
                data = AESUtils.decrypt(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing string field contributes an empty string and a missing long field contributes
        // 0, so absent fields still give a MAC.
        return StringDecoder.decode("") + requestJson.optString(StringDecoder.decode("")) + StringDecoder.decode("") + data
                + StringDecoder.decode("") + requestJson.optLong(StringDecoder.decode(""));
    }

    /**
     * Looked up on every call and not cached, unlike the access key.
     */
    private static String getSk() {
        return ModuleService.getService(IModuleSceneAdService.class).getSk();
    }
}
