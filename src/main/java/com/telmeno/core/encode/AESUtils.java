/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding, exchanging ciphertext
 * as Base64 without line breaks. The AES key is the MD5 digest of a key string, so a string of any
 * length gives a 16-byte key. The public pair uses the class's own key, while the package-private
 * pair takes the key string as an argument.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/** AES of ids and pay info exchanged with the server; the cipher key is the MD5 of the (hidden) key string. */
public class AESUtils {

    private static final String KEY = StringDecoder.decode("");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    static SecretKeySpec keyOf(String key) throws Exception {
        // MD5 always yields 16 bytes, which is an AES-128 key, and the same string always maps to
        // the same key.
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    static String encrypt(String key, String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    static String decrypt(String key, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        // Throws on bad Base64, a wrong key or bad padding, so callers must handle the exception.
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static String encrypt(String plain) throws Exception {
        return encrypt(KEY, plain);
    }

    public static String decrypt(String encrypted) throws Exception {
        return decrypt(KEY, encrypted);
    }
}
