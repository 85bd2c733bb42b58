/*
 * Maps product ids to main product ids by numeric range. Resolves and caches the reward-unit text.
 * Replaces placeholder keys in text with the app name or the reward unit. The app name and reward
 * unit are held in static fields, filled on first use and reused afterwards.
 */
package com.telmeno.core.adcore.utils.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.device.AppUtils;

import unnamed.StringDecoder;

public class ProductUtils {
    private static String sAppName;
    public static String sRewardUnit;
    public final static String KEY_REWARD_UNIT;
    public final static String KEY_APP_NAME;
    public static String  FINEVIDEO_PRD_ID = StringDecoder.decode("");
    public static String  QZX_PRD_ID = StringDecoder.decode("");
    public static String  JDD_PRD_ID = StringDecoder.decode("");
    public static String  CZWY_PRD_ID = StringDecoder.decode("");
    public static String  SDH_PRD_ID = StringDecoder.decode("");
    static {
        KEY_REWARD_UNIT = StringDecoder.decode("");
        KEY_APP_NAME = StringDecoder.decode("");
    }

    /**
     * Blank or non-numeric ids come back unchanged; a parse failure only prints the stack trace.
     * Example: "14200" maps to QZX_PRD_ID, "15050" to JDD_PRD_ID, and "1600" falls between the
     * ranges and is returned as is. Note that -1 falls in the CZWY range.
     */
    public static String getMainPrdid(String prdId){
        if (StringUtils.isTrimEmpty(prdId)){
            return prdId;
        }
        try{
            int intPrdId = Integer.parseInt(prdId);
            if (intPrdId >= 14000 && intPrdId <= 14499){
                return QZX_PRD_ID;
            }else if (intPrdId >= 15100 && intPrdId <= 15999){
                return FINEVIDEO_PRD_ID;
            }else if (intPrdId >= -1 && intPrdId <= 1499){
                return CZWY_PRD_ID;
            }else if (intPrdId >= 15000 && intPrdId <= 15099){
                return JDD_PRD_ID;
            }else if (intPrdId >= 17400 && intPrdId <= 17499){
                return SDH_PRD_ID;
            }else{
                return prdId;
            }
        }catch (Exception e){
            e.printStackTrace();
            return prdId;
        }
    }

    /**
     * Order: cached value, then the SDK params' reward unit, then a value picked by comparing the
     * SDK prdid. The result is cached even when it comes from a fallback; an empty result is
     * worked out again on the next call.
     */
    public static String getRewardUnit(){
        if (!TextUtils.isEmpty(sRewardUnit)){
            return sRewardUnit;
        }
        String prdid = SceneAdSdk.getPrdid();
        String rewardUnit = SceneAdSdk.getParams() != null ? SceneAdSdk.getParams().getRewardUnit() : "";
        if (!TextUtils.isEmpty(rewardUnit)){
            sRewardUnit = rewardUnit;
        }else if (StringDecoder.decode("").equals(prdid)){
            sRewardUnit = StringDecoder.decode("");
        }else{
            sRewardUnit = StringDecoder.decode("");
        }
        return sRewardUnit;
    }

    /**
     * True only when the SDK prdid parses to a number from 14000 to 14499; unparsable ids give
     * false.
     */
    public static boolean isQzx(){
        try{
            int prdId  = Integer.valueOf(SceneAdSdk.getPrdid());
            if (prdId >= 14000 && prdId <= 14499){
                return true;
            }
        }catch (NumberFormatException e){
            return false;
        }
        return false;
    }

    public static String replaceAppName(Context context, String source){
        if (context == null || TextUtils.isEmpty(source)){
            return source;
        }
        if (TextUtils.isEmpty(sAppName)){
            // The app name is looked up once and reused for every later call.
            sAppName = AppUtils.getAppName(context, context.getPackageName());
        }
        // replaceAll treats KEY_APP_NAME as a regular expression and the app name as a replacement
        // string, so '$' and '\' in them take their special meaning.
        return source.replaceAll(KEY_APP_NAME, sAppName);
    }

    public static void replaceRewardUnit(TextView textView){
        if (textView == null){
            return;
        }
        CharSequence source = textView.getText();
        // Only plain String text is rewritten; styled text and other CharSequence types are left
        // untouched.
        if (source instanceof String) {
            String result = ((String) source).replaceAll(KEY_REWARD_UNIT, getRewardUnit());
            textView.setText(result);
        }
    }

    // 用于文本预处理，数据赋给控件之前
    public static String replaceRewardUnit(String source){
        if (TextUtils.isEmpty(source)){
            return source;
        }
        return source.replaceAll(KEY_REWARD_UNIT, getRewardUnit());
    }
}
