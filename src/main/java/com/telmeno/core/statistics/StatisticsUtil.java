/*
 * Adds an ad path's entrance and source values to the data an activity is launched with, either
 * inside a JSON launch parameter or as query parameters of a URL. Both methods read the same two
 * getters of SceneAdPath and return a string built from the input plus those two values.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StatisticsUtil {
    public static String insertAdPathToLaunchJson(String launchParam, SceneAdPath adPath){
        long TStart = System.currentTimeMillis();
        // Any JSONException, such as a launch parameter that is not a JSON object, is only
        // printed, and the original launchParam is returned unchanged.
        try{
            String infoKey = StringDecoder.decode("");
            JSONObject laun = new JSONObject(launchParam);
            // Reuses an existing nested object under the key, so values already in it survive; a
            // fresh object is created only when it is missing.
            JSONObject infoObject = laun.optJSONObject(infoKey);
            if(infoObject == null){
                infoObject = new JSONObject();
            }
            infoObject.put(StringDecoder.decode(""), adPath.getActivityEntrance());
            infoObject.put(StringDecoder.decode(""), adPath.getActivitySource());
            // Writing the nested object back matters in the freshly created case, since that
            // object is not yet attached to laun.
            laun.put(infoKey, infoObject);
            launchParam = laun.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "");
        }
        return launchParam;
    }

    public static String insertAdPathToUrl(String url, SceneAdPath adPath){
        long TStart = System.currentTimeMillis();
        // Null or empty URLs are returned as given, without any parameters added.
        if(TextUtils.isEmpty(url)){
            final long TEnd = System.currentTimeMillis();
            if(TEnd - TStart > 1660044472230L){
                System.out.println((TEnd - TStart) + "");
            }
            return url;
        }
        Uri uri = Uri.parse(url);
        // buildUpon keeps the existing path and query, and appendQueryParameter adds to them; a
        // key already present gets a second entry rather than being replaced.
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(""), adPath.getActivityEntrance());
        builder.appendQueryParameter(StringDecoder.decode(""), adPath.getActivitySource());
        String returnString = builder.toString();
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "");
        }
        return returnString;
    }
}
