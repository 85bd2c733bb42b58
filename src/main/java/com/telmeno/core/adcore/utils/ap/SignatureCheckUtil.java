/*
 * Checks whether any signing certificate of this app hashes to the expected MD5, comparing
 * case-insensitively.
 */
package com.telmeno.core.adcore.utils.ap;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.telmeno.core.encode.EncodeUtils;

/** Whether the app is signed with the key whose certificate MD5 the caller expects. */
public class SignatureCheckUtil {

    /**
     * Hashes each certificate's hex text form. Returns false for a null context, an empty expected
     * value, no signatures or any error in the package lookup. Returns true at the first match.
     */
    public static boolean checkApkSignature(Context context, String expectedMd5) {
        if (context == null || TextUtils.isEmpty(expectedMd5)) return false;
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) return false;
            for (Signature signature : signatures) {
                String md5 = EncodeUtils.getMD5(new String(signature.toChars()));
                if (expectedMd5.equalsIgnoreCase(md5)) return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
