/*
 * A set of static helpers. getMD5 gives lowercase hex, sign hashes a JSON object's values in
 * sorted key order with a key appended, and the AES helpers wrap AESUtils with separate keys. The
 * AES helpers never throw: on any failure they return their input unchanged, so the result may be
 * the plain input.
 */
package com.telmeno.core.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Signs and encrypts the server requests: the sign is the MD5 of the request head's values in key order plus the
 * (hidden) sign key; bodies are AES with the (hidden) body key.
 */
public class EncodeUtils {

    private static final String SIGN_KEY = StringDecoder.decode("");
    private static final String OPEN_SIGN_KEY = StringDecoder.decode("");
    private static final String BODY_KEY = StringDecoder.decode("");
    private static final String WEB_KEY = StringDecoder.decode("");

    public static String getMD5(String text) {
        try {
            // String.valueOf turns a null text into the four characters "null" before hashing,
            // instead of failing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Each byte becomes two lowercase hex digits, so a result is always 32 characters
            // long.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            // Failure gives an empty string, not null.
            return "";
        }
    }

    private static String sign(JSONObject json, String key) {
        StringBuilder sb = new StringBuilder();
        // A null object signs just the key.
        if (json != null) {
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) keys.add(it.next());
            // Sorting makes the sign independent of the object's key order; for example {b:2, a:1}
            // hashes "12" followed by the key.
            Collections.sort(keys);
            // Values are appended with no separator and the keys themselves are left out; nested
            // objects and arrays are added as their JSON text.
            for (String k : keys) sb.append(json.opt(k));
        }
        return getMD5(sb.append(key).toString());
    }

    public static String generateSign(JSONObject json) {
        return sign(json, SIGN_KEY);
    }

    public static String generateOpenSign(JSONObject json) {
        return sign(json, OPEN_SIGN_KEY);
    }

    public static String signRequestBody(String body) {
        // Signs a whole body string by hashing it with the sign key appended.
        return getMD5(body + SIGN_KEY);
    }

    public static String encryptAesBody(String body) {
        try {
            return AESUtils.encrypt(BODY_KEY, body);
        } catch (Exception e) {
            // An encryption failure sends the body as plain text.
            return body;
        }
    }

    public static String decryptAesBody(String body) {
        try {
            return AESUtils.decrypt(BODY_KEY, body);
        } catch (Exception e) {
            // A decryption failure hands back the text as received.
            return body;
        }
    }

    public static String encryptAesWeb(String text) {
        try {
            return AESUtils.encrypt(WEB_KEY, text);
        } catch (Exception e) {
            return text;
        }
    }
}
