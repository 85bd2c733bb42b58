/*
 * Takes launch strings whose type equals the web-view type and that carry a param object. It
 * copies many param fields into intent extras and starts one of two web-view activities. The URL
 * goes in both as given and with the ad path inserted by StatisticsUtil. An orientation of 1 picks
 * CommonWebViewStyle1Activity; any other value, including a missing one, picks
 * CommonWebViewActivity. Non-matching strings and any exception, including one from startActivity,
 * return false so the chain continues.
 */
package com.telmeno.core.adcore.core.launch.strategy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtil;

import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 * des: Activity 跳转处理
 */
public class LaunchCommonWebViewHandle extends BaseLaunchHandle {

    @Override
    public boolean doLaunchSelf(Context context, String launchString) {
        long time = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(launchString);
            // 跳转具体类型
            String launchType = jsonObject.optString(StringDecryptor.decode(""));
            // Null when the field is absent or is not an object, and then the handler declines the
            // string.
            JSONObject paramJson = jsonObject.optJSONObject(StringDecryptor.decode(""));

            // webView 跳转, 需做特殊处理
            if (!TextUtils.isEmpty(launchType) && launchType.equals(StringDecryptor.decode(""))
                    && paramJson != null) {
                // optInt gives 0 for a missing or non-numeric value, which leads to the
                // CommonWebViewActivity branch.
                int orientation = paramJson.optInt(StringDecryptor.decode(""));

                Intent toIntent = new Intent();
                toIntent.putExtra(StringDecryptor.decode(""), orientation);
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                String url = paramJson.optString(StringDecryptor.decode(""));
                toIntent.putExtra(StringDecryptor.decode(""), url);
                // The explicit defaults matter: a field missing from the param still puts an
                // extra, true for some keys and false for others, so the activity receives these
                // defaults rather than its own.
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), true));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), false));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), false));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), false));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), false));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), false));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), true));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), false));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optString(StringDecryptor.decode("")));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), true));
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode(""), true));
                // Both path strings are stored as extras and also go into the SceneAdPath used to
                // rewrite the URL.
                String fromAdPath = paramJson.optString(StringDecryptor.decode(""));
                String toAdPath = paramJson.optString(StringDecryptor.decode(""));
                toIntent.putExtra(StringDecryptor.decode(""), fromAdPath);
                toIntent.putExtra(StringDecryptor.decode(""), toAdPath);
                // 广告路径 插入

                String newUrl = StatisticsUtil.insertAdPathToUrl(url, new SceneAdPath(fromAdPath, toAdPath));
                // The rewritten URL comes from insertAdPathToUrl, which is given the raw url and
                // both paths. It is put after the raw url extra.
                toIntent.putExtra(StringDecryptor.decode(""), newUrl);

                // Copies the back route from the param into the intent through the shared helper.
                com.telmeno.core.adcore.core.launch.LaunchUtils.injectBackRouteIntoIntent(toIntent, paramJson);
                // setFlags replaces any earlier flags; NEW_TASK lets the activity start from a
                // non-Activity context.
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                toIntent.putExtra(StringDecryptor.decode(""), paramJson.optBoolean(StringDecryptor.decode("")));
                // Tags the intent with a launch type and passes the url as the open-from value, so
                // an empty url writes only the type extra.
                com.telmeno.core.adcore.core.launch.LaunchUtils.injectLaunchTypeToIntent(toIntent, StringDecryptor.decode(""), url);
                // Only this branch puts two more boolean extras, both false. putExtra under a key
                // already present replaces the earlier value.
                if (orientation == 1) {
                    toIntent.setClass(context, CommonWebViewStyle1Activity.class);
                    toIntent.putExtra(StringDecryptor.decode(""), false);
                    toIntent.putExtra(StringDecryptor.decode(""), false);
                } else {
                    paramJson.optString(StringDecryptor.decode(""));
                    toIntent.setClass(context, CommonWebViewActivity.class);
                }
                // If no activity can be started this throws, and the catch below makes the handler
                // return false.
                context.startActivity(toIntent);
                long totalTime = System.currentTimeMillis() - time;
                if(totalTime> 1660044473106L) {
                System.out.println(totalTime+"");}
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473106L) {
        System.out.println(totalTime+"");}
        return false;
    }


}
