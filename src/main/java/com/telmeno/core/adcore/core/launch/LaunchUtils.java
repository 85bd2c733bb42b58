/*
 * Runs launch requests and provides helpers that build request JSON and copy launch details into
 * intents. The launch method first reads the param object to set the start-from value and record
 * page-enter statistics, and may open the main activity. It then offers the string to two static
 * methods found by reflection at class load, and finally to the HandleDoLaunch chain. It stops at
 * the first step that reports the string consumed. makeLaunch builds the type-plus-param JSON that
 * launch and the handlers parse.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 * des: 跳转中心 操作工具类
 */
public class LaunchUtils {

    /**
     * Resolved once by reflection and left null when the class or method cannot be found, in which
     * case launch skips that step. They are invoked with a null receiver, so they must be static,
     * take (Context, String) and return a boolean.
     */
    private static Method sLaunch2;
    private static Method sLaunchContent;

    static {
        // The exception is swallowed so that a missing class only leaves the field null, instead
        // of failing this class's initialization.
        try {
            sLaunch2 = Class.forName(StringDecryptor.decode("")).getMethod(StringDecryptor.decode(""), Context.class, String.class);
        } catch (Exception e) {

        }

        try {
            sLaunchContent = Class.forName(StringDecryptor.decode("")).getMethod(StringDecryptor.decode(""), Context.class, String.class);
        } catch (Exception e) {

        }
    }


    /**
     * des: 将返回路由 写入 intent 中
     */
    public static void injectBackRouteIntoIntent(Intent toIntent, JSONObject launcParam) {
        long time = System.currentTimeMillis();
        // Does nothing if either argument is null. A missing key in the param still writes an
        // extra, holding optString's default.
        if (toIntent != null && launcParam != null) {
            toIntent.putExtra(StringDecryptor.decode(""), launcParam.optString(StringDecryptor.decode("")));
        }
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"");}
    }

    /**
     * des: 将跳转相关 统计数据拼接
     */
    public static void injectLaunchTypeToIntent(Intent toIntent, String launchType, String openFrom) {
        long time = System.currentTimeMillis();
        // The open-from extra is written only together with a non-empty launch type; an empty type
        // writes neither extra.
        if (toIntent != null && !TextUtils.isEmpty(launchType)) {
            toIntent.putExtra(StringDecryptor.decode(""), launchType);
            if (!TextUtils.isEmpty(openFrom)) {
                toIntent.putExtra(StringDecryptor.decode(""), openFrom);
            }
        }
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"");}
    }


    /**
     * des: 执行跳转请求
     */
    public static void launch(Context context, String webLaunchString) {
        long time = System.currentTimeMillis();
        // 进行公共模块业务 数据统计请求
        try {
            // If the string is not valid JSON or has no param object, this whole statistics block
            // is skipped and dispatch below still runs.
            JSONObject jsonObject = new JSONObject(webLaunchString);
            JSONObject paramJson = jsonObject.optJSONObject(StringDecryptor.decode(""));
            if (paramJson != null) {
                String startFrom = paramJson.optString(StringDecryptor.decode(""));
                if (!TextUtils.isEmpty(startFrom)) {
                    SceneAdSdk.setStartFrom(startFrom);
                }
                StatisticsManager.recordPageEnterFrom(paramJson.optString(StringDecryptor.decode("")));
                // The main activity opens only when this flag is true and the SDK params name a
                // main activity class. NEW_TASK lets it start from a context that is not an
                // Activity.
                if (paramJson.optBoolean(StringDecryptor.decode(""), false) && SceneAdSdk.getParams() != null
                        && SceneAdSdk.getParams().getMainActivityClass() != null) {
                    Intent toLaunch = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                    toLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toLaunch);
                }
            }
        } catch (Exception e) {
        }

        // 进行业务跳转
        boolean isConsume = false;
        try {
            if (sLaunch2 != null) {
                // If the invoked method returns null or throws, the exception is caught, isConsume
                // stays false and the next step runs.
                isConsume = (boolean) sLaunch2.invoke(null, context, webLaunchString);
            }
        } catch (Exception e) {

        }

        // 其他 跳转
        if (!isConsume) {
            try {
                if (sLaunchContent != null) {
                    isConsume = (boolean) sLaunchContent.invoke(null, context, webLaunchString);
                }
            } catch (Exception e) {

            }
        }


        // The chain is the last fallback, and its boolean result is dropped because this method
        // returns void.
        if (!isConsume) {
            HandleDoLaunch.launch(context, webLaunchString);
        }
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"");}
    }


    /**
     * des: 拼接 跳转请求 数据体
     */
    public static String makeLaunch(String launchType, String launchParam) {
        // launchParam must be JSON object text. For example, makeLaunch(t, "not json") throws
        // while building the param object, the exception is caught, and the result holds only the
        // type entry. A null launchType with org.json's put leaves no type entry.
        long time = System.currentTimeMillis();
        JSONObject getScoreJson = new JSONObject();
        try {
            getScoreJson.put(StringDecryptor.decode(""), launchType);
            getScoreJson.put(StringDecryptor.decode(""), new JSONObject(launchParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = getScoreJson.toString();
        long totalTime = System.currentTimeMillis() - time;
        if(totalTime> 1660044473105L) {
        System.out.println(totalTime+"");}
        return str;
    }


}
