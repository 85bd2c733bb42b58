/*
 * Holds the keys and launch-type values used by the launch code, grouped into nested interfaces.
 * Every value comes from StringDecryptor.decode when the interface is first initialized at run
 * time, so none of them is a compile-time constant. They cannot serve as switch case labels and
 * must be compared with equals. The Chinese comments name the feature each launch type stands for.
 */
package com.telmeno.core.adcore.core.launch;

import unnamed.StringDecryptor;

/**
 * des: 跳转链 关键字 和 配置Key 存放类
 */
public interface ILaunchConsts {

    /**
     * Being computed at run time, these fields are set when the interface is first touched. An
     * exception from decode at that moment would surface as an initialization error to every class
     * that uses them.
     */
    String KEY_OPEN_FROM = StringDecryptor.decode("");
    /**
     * 跳转链中 返回路由 信息
     */
    String KEY_BACK_ROUTE = StringDecryptor.decode("");

    /**
     * Launch-type values, one per feature named in the comments; some entries carry no comment and
     * only their name.
     */
    interface LaunchType {

        /**
         * 幸运转盘
         */
        String WHEEL = StringDecryptor.decode("");

        /**
         * 广告墙
         */
        String WALL = StringDecryptor.decode("");

        String MINI_PROGRAM = StringDecryptor.decode("");

        /**
         * 跳转指定dialog
         */
        String GENERAL_DIALOG = StringDecryptor.decode("");

        /**
         * 签到
         */
        String SINGIN_DIALOG = StringDecryptor.decode("");

        /**
         * 首次打开dialog
         */
        String JDD_FIRST_DIALOG = StringDecryptor.decode("");

        /**
         * 签到dialog
         */
        String QZX_SIGN_IN_DIALOG = StringDecryptor.decode("");

        /**
         * 分享微信小程序
         */
        String SHARE_MINIPROGRAM = StringDecryptor.decode("");

        /**
         * 外部广告触发
         */
        String EXTERNAL_AD = StringDecryptor.decode("");

        /**
         * 幸运转盘翻转
         */
        String LUCK_REVERSAL = StringDecryptor.decode("");

        /**
         * 资讯
         */
        String NEWS = StringDecryptor.decode("");

        /**
         * 跳转webView
         */
        String WEBVIEW = StringDecryptor.decode("");

        /**
         * 签到
         */
        String SIGN = StringDecryptor.decode("");

        /**
         * 提现
         */

        String WITHDRAW = StringDecryptor.decode("");

        /**
         * 福利签到
         */
        String SIGN_FULI = StringDecryptor.decode("");

        /**
         * 自有广告协议跳转
         */
        String OWNER_JUMP_PROTOCOL = StringDecryptor.decode("");
        String TUIA = StringDecryptor.decode("");


        /**
         * 提现新用户dialog
         */
        String ZJTX_NEW_USER_DIALOG = StringDecryptor.decode("");


        /**
         * 成语答题
         */

        String IDIOM_ANSWER = StringDecryptor.decode("");

        /**
         * 阅读
         */

        String NOVEL = StringDecryptor.decode("");

        /**
         * 游戏
         */
        String BQ_GAME = StringDecryptor.decode("");

        /**
         * 视频
         */
        String VIDEO = StringDecryptor.decode("");

        /**
         * 兑换
         */
        String EXCHANGE = StringDecryptor.decode("");

        /**
         * 皮皮游戏
         */
        String PIPI_GAME = StringDecryptor.decode("");

        /**
         * 通用广告下载
         */
        String COMMONAD_DOWNLOAD = StringDecryptor.decode("");
        /**
         * Mustang 广告下载
         */
        String MUSTANG_DOWNLOAD = StringDecryptor.decode("");

        /**
         * 跳首页
         */
        String LAUNCH_MAIN = StringDecryptor.decode("");
        /**
         * 游戏
         */
        String CSJ_GAME = StringDecryptor.decode("");
    }

    /**
     * Start-from values; PUSH is the only one defined.
     */
    interface StartFromType {
        /**
         * 推送
         */
        String PUSH = StringDecryptor.decode("");
    }


}
