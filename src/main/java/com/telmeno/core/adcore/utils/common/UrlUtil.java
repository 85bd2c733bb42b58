/*
 * Merges a map of query parameters into a URL string. Keys that already carry a non-empty value in
 * the URL are rewritten in place through replace, and every other key is appended with
 * Uri.Builder; the resulting string is returned.
 */
package com.telmeno.core.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class UrlUtil {

    /**
     * builderParams must not be null, since its entry set is iterated. An existing but empty value
     * such as "a=" counts as absent, so that key is appended again rather than rewritten.
     */
    public static String buildUrl(String url, Map<String, String> builderParams) {

        long ttStart = System.currentTimeMillis();
        long ttEnd;
        Uri uri;

        uri = Uri.parse(url);
        Map<String, String> newParams = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : builderParams.entrySet()) {
            String key = entry.getKey();
            String queryValue = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(queryValue)) {
                newParams.put(key, entry.getValue());
            } else {
                // url is reassigned, so each later replacement works on the result of earlier
                // ones, while the presence check still reads the Uri parsed from the original
                // string.
                url = replace(url, key, entry.getValue());
            }
        }

        if (newParams.size() > 0) {
            // Parsed again because the replacements may have changed url after the first parse;
            // appended order follows HashMap iteration, not the order of builderParams.
            uri = Uri.parse(url);
            Uri.Builder uriBuilder = uri.buildUpon();
            for (Map.Entry<String, String> entry : newParams.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = uriBuilder.toString();
        }
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "");
        }
        return url;
    }

    /**
     * Returns url unchanged when url or key is null or empty. Because replaceAll is used, key
     * becomes part of a regular expression and value part of a replacement string, so regex
     * metacharacters in key and '$' or '\' in value change what is matched or written.
     */
    private static String replace(String url, String key, String value) {
        long ttStart = System.currentTimeMillis();
        long ttEnd;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key))
            url = url.replaceAll(StringDecoder.decode("") + key + StringDecoder.decode(""), key + StringDecoder.decode("") + value);
        ttEnd = System.currentTimeMillis() - ttStart;
        if (ttEnd >1660044473122L){
            System.out.println(ttEnd + "");
        }
        return url;
    }
}
