/*
 * Collects the SDK's ad position identifiers as string constants, each produced by
 * StringDecoder.decode. Fields are grouped by business area and ad format, such as wheel, answer
 * page, news guide, coin dialog and mini game, and the comment beside each names the page it
 * serves. As interface fields they are implicitly public static final and are read without any
 * instance.
 */
package com.telmeno.core.adcore.global;

import unnamed.StringDecoder;

/**
 * Values come from method calls rather than literals, so they are computed when the interface is
 * first initialized and cannot be used as switch case labels.
 */
public interface IAdPositions {
       String WHEEL_DOUBLE = StringDecoder.decode("CAY=");  //转盘界面，领取奖励翻倍

       String CLOSE_DIALOG_POSITION = StringDecoder.decode("CAE=");   //一些关闭弹框的广告，半屏弹窗模式，一般混合了模板模式


       /**
        *
        * 基础业务 功能
        *
        */
       //特定广告，非模板，半屏弹窗
       String GENERAL_DIALOG_DOUBLE_VIDEO = StringDecoder.decode("CAA=");  //双倍弹窗（代币奖励，除开提现），或其它奖励视频弹窗
       String GENERAL_DIALOG_FLOAT = StringDecoder.decode("CgI=");   //悬浮框view，以view为载体


       //闷声挂壁，特定广告业务类型，半屏弹窗
       String NEWS_DETAIL_BANNER = StringDecoder.decode("DQQ=");   //详情页（沉浸式的）底部banner
       String LOCKER_1 = StringDecoder.decode("DQM=");   //锁屏-锁屏界面
       String LOCKER_2 = StringDecoder.decode("DQI=");   //锁屏-上拉解锁页

       //特殊业务
       String AD_DEBUG = StringDecoder.decode("CAI=");    //广告位调试


       /**
        *
        * 组件间交互
        *
        */
       String AD_ADD_COIN_DIALOG = StringDecoder.decode("DAU=");    //加币弹窗，半屏弹窗
       String AD_ADD_COIN_FULL_STYLE = StringDecoder.decode("CwU=");    //加币全屏广告页


       /**
        *
        * 闷声挂壁
        *
        */
       String NEWS_GUIDE_CLICK_DOUBLE_AD = StringDecoder.decode("DAQ=");   //引导点击的双倍弹框
       String NEWS_FAKE_LOADING_AD = StringDecoder.decode("DAI=");   //全屏模板, loading效果


       /**
        *
        * 小游戏
        *
        */
       String BQ_GAME_AD = StringDecoder.decode("DAw=");    //游戏广告，全屏页


       /**
        *
        * 基础业务
        *
        */
       //模板，信息流
       String WHEEL_EXTRA_REWARD = StringDecoder.decode("Dww=");   //转盘-转盘视频奖励

       /**
        * These three positions split one result page by ad format, so feed, interstitial or video
        * is chosen by which constant is used.
        */
       String IDIOM_ANSWER_RESULT_FEED = StringDecoder.decode("AQI=");   //答题页面结果页-信息流
       String IDIOM_ANSWER_RESULT_INTERACTION = StringDecoder.decode("AQ0=");   //答题页面结果页-插屏
       String IDIOM_ANSWER_RESULT_VIDEO = StringDecoder.decode("AQw=");   //答题页面结果页-视频

       String IDIOM_ANSWER_EXTRA_REWARD_VIDEO = StringDecoder.decode("AAU=");   //答题页面-额外宝箱视频奖励
       String IDIOM_ANSWER_PAGE = StringDecoder.decode("AAQ=");     //答题页面-信息流

       //模板，插屏模板，半屏弹窗
       String VIDEO_NEWS_PLAY_PAGE = StringDecoder.decode("CAUC");   //视频资讯页（刷视频）视频展示页
       String VIDEO_NEWS_DRAW = StringDecoder.decode("CAUD");    //视频资讯页（刷视频）玩视频拿奖励的广告

       //模板，全屏应用中插屏模板广告
       String BACKSTAGE = StringDecoder.decode("CAcF");     //后台媒体位

       //模板，导流入口信息流
       String WHEEL_PLAY_N_AD = StringDecoder.decode("CAAB");    //转盘-玩N关，拉活广告
       String IDIOM_PLAY_N_AD = StringDecoder.decode("CAAG");    //答题-玩N关，拉活广告

       //非模板，自渲染view类型
       String WHEEL_PLAY_N = StringDecoder.decode("CAwL");       //转盘-玩N关，自渲染广告

       //模板，半屏弹窗
       String BQ_GAME_REWARD = StringDecoder.decode("CwUB");    //游戏，过关后奖励双倍页

       //非模板，自渲染
       String JINDOU_FLOAT = StringDecoder.decode("CwcC");   //金豆悬浮view
       /****
        *
        *  非模板，自渲染，大宝箱实现
        *
        * **/
       String WHEEL_AFTER_DOUBLE = StringDecoder.decode("CwYG");    //转盘后的双倍奖励

       /**
        * Separate from BQ_GAME_REWARD, the post-level double-reward page, and from BQ_GAME_AD, the
        * full-screen game ad.
        */
       String BQ_GAME_VIDEO_REWARD = StringDecoder.decode("CwAB");  //游戏-广告位奖励

       String WHEEL_RED_PACKET_REWARD = StringDecoder.decode("DwED");    //刮刮转，拆红包，视频广告
}
