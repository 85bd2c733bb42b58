/*
 * Static entry points that open the app's feature pages. Most of them build a launch string and
 * hand it to LaunchUtils.launch. That string is a host from NetSeverUtils (getHost2 or
 * getBaseHost) placed between decoded prefix and suffix pieces. Several methods also add the
 * product id and channel from the IModuleSceneAdService found through ModuleService. The agreement
 * and policy pages use a service-supplied URL instead when it is non-empty, the settings page
 * starts SettingActivity with an Intent, and the promote methods delegate to the PromoteManager
 * singleton. The class keeps no fields, so the methods can be called in any order and from any
 * Context.
 */
package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.launch.LaunchUtils;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.support.functions.promote.IPromoteCallback;
import com.telmeno.core.support.functions.promote.PromoteManager;
import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

import unnamed.StringDecryptor;

/**
 * 功能主入口
 * 每个方法末尾的耗时检查只在耗时大得不可能时才打印
 */
public class FunctionEntrance {
    //提现页
    public static void launchWithDrawActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parts are joined in a fixed order: decoded prefix, then the getHost2 host, then
        // decoded suffix. LaunchUtils.launch reads the joined string as one value, so using a
        // different host getter changes which server the page comes from.
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getHost2() + StringDecryptor.decode(""));
        // The elapsed time is in milliseconds and covers only the launch call. The check below
        // writes to the console and does not affect navigation.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //用户反馈页
    public static void launchUserFeedBackActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getHost2() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    public static void launchMagicStore(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike the withdraw, feedback and pay pages, this page is built on getBaseHost rather
        // than getHost2.
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getBaseHost() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    public static void launchNewIdiomActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getBaseHost() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //老虎机
    public static void launchFruitMachine(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getBaseHost() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //刮刮卡
    public static void launchScratchCard(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getBaseHost() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }


    //转盘
    public static void launchWheelActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }


    //支付中心
    public static void launchCallPayPage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getHost2() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //用户数据浏览页
    public static void launchUserDataList(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The service is dereferenced with no check. If getService returned null, the next line
        // would throw a NullPointerException before anything launches.
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // With prdId "123" and channel "abc", the URL is host2, a decoded piece, "123", another
        // decoded piece, then "abc". Java string concatenation turns a null id or channel into the
        // text "null" rather than failing.
        String launchUrl = NetSeverUtils.getHost2() + StringDecryptor.decode("") + prdId + StringDecryptor.decode("") + channel;
        // The assembled page URL is wrapped again in a decoded prefix and suffix, so what gets
        // launched is not the bare page URL.
        LaunchUtils.launch(context, StringDecryptor.decode("") + launchUrl + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //协议页
    public static void launchAgreementPage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // Fetched before the default is built, but it is only used as an override when it is
        // non-empty.
        String agreementPageUrl = adService.getAgreementPageUrl();
        // The default URL and its prdId and channel lookups are built even when the override
        // replaces it.
        String launchUrl = NetSeverUtils.getHost2() + StringDecryptor.decode("") + prdId + StringDecryptor.decode("") + channel;
        // TextUtils.isEmpty is true for both null and "", so only a real non-empty URL from the
        // service replaces the default.
        if (!TextUtils.isEmpty(agreementPageUrl)) {
            launchUrl = agreementPageUrl;
        }
        // The wrapping applies to the override as well, so a service-supplied URL is also embedded
        // between the decoded pieces.
        LaunchUtils.launch(context, StringDecryptor.decode("") + launchUrl + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //隐私政策
    public static void launchPolicyPage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        String policyPageUrl = adService.getPolicyPageUrl();
        String launchUrl = NetSeverUtils.getHost2() + StringDecryptor.decode("") + prdId + StringDecryptor.decode("") + channel;
        // Same override rule as the agreement page, using the policy URL from the service.
        if (!TextUtils.isEmpty(policyPageUrl)) {
            launchUrl = policyPageUrl;
        }
        LaunchUtils.launch(context, StringDecryptor.decode("") + launchUrl + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //应用权限提示页
    public static void appPermissionsPage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // Uses the same prdId and channel form as the user data page but has no override from the
        // service.
        String launchUrl = NetSeverUtils.getHost2() + StringDecryptor.decode("") + prdId + StringDecryptor.decode("") + channel;
        LaunchUtils.launch(context, StringDecryptor.decode("") + launchUrl + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // An explicit Intent to SettingActivity, so no URL or LaunchUtils is involved for this
        // page.
        Intent intent = new Intent(context, SettingActivity.class);
        // The caller may pass a non-Activity Context such as the application context. Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from one; without it, startActivity
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // SettingActivity has to read the bean back under the same decoded key. putSerializable
        // only accepts a Serializable, so SettingBean must implement it to compile.
        bundle.putSerializable(StringDecryptor.decode(""), settingBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //宝箱页
    public static void launchTreasureActivity(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Built on getBaseHost, like the magic store and game pages.
        LaunchUtils.launch(context, StringDecryptor.decode("") + NetSeverUtils.getBaseHost() + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //第三方SDK管理页面
    public static void relyThirdSDKPage(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = adService.getPrdId();
        String channel = adService.getCurChannel();
        // The URL is built the same way as for the user data and permission pages, from host2,
        // prdId and channel, with no override.
        String launchUrl = NetSeverUtils.getHost2() + StringDecryptor.decode("") + prdId + StringDecryptor.decode("") + channel;
        LaunchUtils.launch(context, StringDecryptor.decode("") + launchUrl + StringDecryptor.decode(""));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }

    //落地页url直接跳转
    public static void launchPromoteLinkPage(Context context, int scene) {
        long currentTimeMillis = System.currentTimeMillis();
        // All page choice for this path is left to PromoteManager; this method only forwards the
        // scene number to jumpLink.
        PromoteManager.getInstance(context).jumpLink(scene);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }
    //获取落地页url
    public static void getPromoteLink(Context context, int scene, IPromoteCallback iPromoteCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // The callback is passed through unchanged. The method returns nothing, so the link
        // reaches the caller only through iPromoteCallback.
        PromoteManager.getInstance(context).getLink(scene,  iPromoteCallback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1660044475203L) {
            System.out.println(l + "");
        }
    }
}
