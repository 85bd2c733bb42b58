/*
 * Reports privacy-agreement page events to StatisticsDataApi. Each upload method puts the page
 * type into a fresh JSONObject, along with a button or detail type where one is given. It then
 * tracks that object under a decoded event name. The nested interfaces hold the integer codes that
 * callers pass in, such as page type 3 for the change notice page or button type 2 for refusing
 * and exiting.
 */
package com.telmeno.core.privacyAgreement;

import com.telmeno.core.sensorsdata.StatisticsDataApi;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class PrivacyStatisticsUtil {

    /**
     * A JSONException from put is only printed. The event is still tracked, possibly with an empty
     * object.
     */
    public static void uploadShowStatistics(int pageType) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decrypt(""),pageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsDataApi.getInstance().track(StringDecoder.decrypt(""),jsonObj);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473181L) {
            System.out.println(elapsed+"");
        }
    }

    /**
     * Both values are put inside one try block. If the first put throws, the second is skipped,
     * yet tracking still happens with whatever keys were added.
     */
    public static void uploadButtonClickStatistics(int buttonType, int pageType) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decrypt(""),pageType);
            jsonObj.put(StringDecoder.decrypt(""),buttonType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsDataApi.getInstance().track(StringDecoder.decrypt(""),jsonObj);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473181L) {
            System.out.println(elapsed+"");
        }
    }

    /**
     * Works like the button click upload, with detailType taken from DETAIL_TYPE. For example, 2
     * marks the privacy policy link.
     */
    public static void uploadDetailClickStatistics(int detailType,int pageType) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decrypt(""),pageType);
            jsonObj.put(StringDecoder.decrypt(""),detailType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsDataApi.getInstance().track(StringDecoder.decrypt(""),jsonObj);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1660044473181L) {
            System.out.println(elapsed+"");
        }
    }

    /**
     * Codes 1 to 6 cover the first authorization page, the change notice page and the revoke
     * pages. They also cover the confirm dialogs shown after refusing on the first two of these.
     */
    public interface  PAGE_TYPE{
        int PAGE_TYPE_MAIN = 1;//首次授权页
        int PAGE_TYPE_MAIN_UNAGREE = 2;//首次授权页不同意再确认弹窗
        int PAGE_TYPE_CHANGE = 3;//变更提示页
        int PAGE_TYPE_CHANGE_UNAGREE = 4;//变更提示页不同意再确认弹窗
        int PAGE_TYPE_REVOKE = 5;//即将撤销。可撤销页
        int PAGE_TYPE_REVOKE_ED = 6;//已经撤销。不可撤销页
    }

    public interface  EVENT_NAME{
        String IPSTART = StringDecoder.decrypt("");
        String IPCLICK = StringDecoder.decrypt("");
    }

    public interface  BUTTON_TYPE{
        int BUTTON_TYPE_AGREE = 1;//同意授权
        int BUTTON_TYPE_UNAGREE = 2;//不同意退出
        int BUTTON_TYPE_CLOSE = 3;//点X关闭
    }

    /**
     * Click type codes as strings, for agreeing or refusing on the first and the repeated prompt.
     * They are decoded once when the interface is initialized.
     */
    public interface IPCLICK_TYPE{
        String TYPE_AGREE = StringDecoder.decrypt("");
        String TYPE_UNAGREE = StringDecoder.decrypt("");
        String TYPE_AGREE_AGAIN = StringDecoder.decrypt("");
        String TYPE_UNAGREE_AGAIN = StringDecoder.decrypt("");
    }
    
    public interface  DETAIL_TYPE{
        int USER_AGREEMENT = 1;//用户协议
        int PRIVACY_POLICY = 2;//隐私政策
    }

}
