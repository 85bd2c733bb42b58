/*
 * Decrypts Base64 RSA ciphertext with PKCS#1 padding using a Base64 PKCS#8 private key, and
 * returns the UTF-8 text.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA: decrypts text with a Base64 PKCS#8 private key (null when the key or the text can't be used). */
public class RSAUtils {

    public static String decryptByPrivate(String encrypted, String privateKey) {
        try {
            return decrypt(encrypted, privateKey);
        } catch (Exception e) {
            // Any failure, from parsing the key to decrypting, becomes null instead of an
            // exception.
            return null;
        }
    }

    private static String decrypt(String encrypted, String privateKey) throws Exception {
        // The private key is decoded and rebuilt on every call; nothing is cached.
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
        // PKCS#1 padding must match what the sender used, or doFinal throws and the caller gets
        // null.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
