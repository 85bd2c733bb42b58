/*
 * Collects the string keys, event names and property names used by the statistics code, grouped
 * into nested interfaces by role: auxiliary cache keys, MMKV_KEY storage keys, ad-flow and general
 * event names, ad event properties, install-reminder states and properties, and the integer codes
 * in AdStatisticType. Each String here is set when its interface is initialized, by passing a
 * literal through StringDecryptor.decrypt, so none of them is a compile-time constant. The
 * AdStatisticType ints are compile-time constants. Several short names occur in more than one
 * nested interface, so callers must name the interface to pick the right one.
 */
package com.telmeno.core.statistics;

import unnamed.StringDecryptor;

/**
 * As in any interface, every field is implicitly public static final and every nested interface is
 * implicitly public and static, so the explicit public on CACHE_KEY and EventName changes nothing.
 * A class implementing IStatisticsConstant inherits LOG_TAG directly. Every other constant still
 * needs its nested interface name, because implementers of the outer interface do not inherit
 * members of nested ones.
 */
public interface IStatisticsConstant {

    /**
     * Reading LOG_TAG initializes only IStatisticsConstant itself. Each nested interface is a
     * separate type whose decrypt calls run the first time one of its own String fields is read.
     * If decrypt throws there, the caller sees an ExceptionInInitializerError at that first
     * access.
     */
    String LOG_TAG = StringDecryptor.decrypt("");

    /**
     * 辅助缓存的key
     */
    public interface CACHE_KEY {
        /**
         * SESSION_ID here and PROPERTIES_AD.SESSION_ID are distinct fields, each with its own
         * decrypt call. Nothing ties their values together, so choose the one that matches whether
         * the key addresses the cache or an event property.
         */
        String EVENT_NAME = StringDecryptor.decrypt("");
        String SESSION_ID = StringDecryptor.decrypt("");
        String GROUP_SESSION_ID = StringDecryptor.decrypt("");
        String EVENT_SESSION_ID = StringDecryptor.decrypt("");
        String EVENT_INIT_TIME = StringDecryptor.decrypt("");
        String PARAMS = StringDecryptor.decrypt("");
        String OFFSET = StringDecryptor.decrypt("");
        String SENSOR_LIST = StringDecryptor.decrypt("");

    }

    interface MMKV_KEY {
        /**
         * These keys come from a method call, so they cannot be used as case labels in a switch
         * statement; compare incoming keys with equals instead. The same holds for every String
         * constant in this interface.
         */
        String STAT_PACKAGE_UPLOAD_TIME = StringDecryptor.decrypt("");
        String STAT_PACKAGE_GET_TIME = StringDecryptor.decrypt("");
        String STAT_PACKAGE_DATA = StringDecryptor.decrypt("");
    }


    /**
     * 事件名称
     */
    interface EventName_AD {
        /**
         * EventName_AD and EventName both declare AD_CLICK and AD_CONFIG_REQUEST. The pairs are
         * separate fields, and nothing makes their values equal, so use one interface per event
         * family when emitting or matching event names.
         */
        String MUSTANG_AD_START = StringDecryptor.decrypt("");
        String AD_CONFIG_REQUEST = StringDecryptor.decrypt("");
        String AD_UNIT_REQUEST = StringDecryptor.decrypt("");
        String AD_SOURCE_REQUEST = StringDecryptor.decrypt("");
        String AD_IMPRESSION = StringDecryptor.decrypt("");
        String ADPOS_FAILURE = StringDecryptor.decrypt("");
        String AD_IMPRESSION_ERROR = StringDecryptor.decrypt("");
        String AD_CLICK = StringDecryptor.decrypt("");
        String INSTALL_SUCCESS = StringDecryptor.decrypt("");
        String AD_REWARDED = StringDecryptor.decrypt("");
        String AD_REWARDED_CLOSE = StringDecryptor.decrypt("");
        String AD_CLOSE = StringDecryptor.decrypt("");
        String POSITION_REQUEST = StringDecryptor.decrypt("");

        //下载
        String MUSTANG_DOWNLOAD_START = StringDecryptor.decrypt("");
        String MUSTANG_DOWNLOAD_FINISH = StringDecryptor.decrypt("");
        String MUSTANG_INSTALL_START = StringDecryptor.decrypt("");
        String MUSTANG_INSTALL_FINISH = StringDecryptor.decrypt("");

        //广告限制
        String MUSTANG_AD_LIMIT = StringDecryptor.decrypt("");

        String M_PREPARE = StringDecryptor.decrypt("");
        String M_SHOW = StringDecryptor.decrypt("");
        String M_GET = StringDecryptor.decrypt("");


    }

    /**
     * 支持的广告平台
     */
    interface PlatformType {
        /**
         * Its members include SA_PAGE, EVENT_DURATION, CK_MODULE, the AD_ keys and the GAME_ keys.
         * GAME_EVENT shares its name with EventName.GAME_EVENT but is a separate field with its
         * own decrypt call.
         */
        String SA_PAGE = StringDecryptor.decrypt("");
        String EVENT_DURATION = StringDecryptor.decrypt("");
        String CK_MODULE = StringDecryptor.decrypt("");

        //广告
        String CONTENTID = StringDecryptor.decrypt("");

        /**
         * AD_TYPE is also declared in PROPERTIES_AD and InstallReminderProperties. A class
         * implementing two of these interfaces gets a compile error on any unqualified use of
         * AD_TYPE, because the inherited fields are ambiguous.
         */
        String AD_TYPE = StringDecryptor.decrypt("");
        String AD_PLACEMENT = StringDecryptor.decrypt("");
        String AD_SOURCE = StringDecryptor.decrypt("");

        String GAME_SOURCE = StringDecryptor.decrypt("");
        String GAME_LIST = StringDecryptor.decrypt("");
        String GAME_LIST_PLAY = StringDecryptor.decrypt("");
        String GAME_DURATION = StringDecryptor.decrypt("");
        String PLAY_GAME = StringDecryptor.decrypt("");
        String GAME_EVENT = StringDecryptor.decrypt("");
        String GAME_ID = StringDecryptor.decrypt("");
        String PLAY_GAME_FROM = StringDecryptor.decrypt("");
        String WINDOW_NAME = StringDecryptor.decrypt("");
    }

    /**
     * 快手和穿山甲都在使用的统计字段
     */
    interface PROPERTIES_AD {
        /**
         * 广告位相关
         */
        String CONTENT_ID = StringDecryptor.decrypt(""); //内容ID

        /**
         * 广告位相关
         */
        String ADPOS_ID = StringDecryptor.decrypt(""); //当前广告位ID
        String V_ADPOS_ID = StringDecryptor.decrypt(""); //当前广告位的原始ID
        String V_ADPOS_NAME = StringDecryptor.decrypt(""); //当前广告位的名称
        String ADPOS_DB_ID = StringDecryptor.decrypt(""); //当前广告位服务器下发的ID或者开关，用于聚合
        String ADPOS_NAME = StringDecryptor.decrypt(""); //广告位名称


        //渠道相关

        /**
         * 渠道ID
         */
        String SOURCE_ID = StringDecryptor.decrypt(""); //渠道ID
        String PLACEMENT_ID = StringDecryptor.decrypt(""); //代码位ID
        String MEDIATION = StringDecryptor.decrypt(""); //媒体类型

        String MEDIATION_ID = StringDecryptor.decrypt(""); //聚合ID

        String UNIT_REQUEST_NUM = StringDecryptor.decrypt(""); //配置请求还是非首次加载


        /**
         * 策略相关
         */
        String UNIT_REQUEST_TYPE = StringDecryptor.decrypt(""); //策略类型
        String BEST_WAITING = StringDecryptor.decrypt("");
        String STG_ID = StringDecryptor.decrypt(""); //策略ID
        String STG_NAME = StringDecryptor.decrypt(""); //策略名称
        String CROWD_PACK_ID = StringDecryptor.decrypt(""); //人群包ID
        String AD_MODULE = StringDecryptor.decrypt(""); //广告场景ID
        String AD_MODULE_NAME = StringDecryptor.decrypt(""); //广告场景名称
        String STG_TYPE = StringDecryptor.decrypt(""); //策略类型，策略名称第一位
        String IMPRESSION_TYPE = StringDecryptor.decrypt("");
        String IMPRESSION_ORDER = StringDecryptor.decrypt("");
        String ADVERTISER = StringDecryptor.decrypt(""); //广告来源，穿山甲或者快手

        /**
         * Ecpm相关
         */
        String AD_ECPM_NUMBER = StringDecryptor.decrypt(""); //广告Ecpm
        String AD_ECPM_NUMBER_REVEAL = StringDecryptor.decrypt(""); //广告Ecpm是否可知
        String AD_TYPE = StringDecryptor.decrypt(""); //广告类型
        String AD_TYPE_NAME = StringDecryptor.decrypt(""); //广告类型名称
        String AD_STYLE = StringDecryptor.decrypt(""); //广告样式
        String AD_MODE = StringDecryptor.decrypt(""); //广告loadMode

        /**
         * 其他相关
         */
        String PRIORITY = StringDecryptor.decrypt(""); //策略服务器下发
        String WEIGHT = StringDecryptor.decrypt(""); //Adpos
        String FILL_COUNT = StringDecryptor.decrypt(""); //填充数量
        String TAKE = StringDecryptor.decrypt(""); //当前开关填充数量大于1，表明的是第几次填充
        String IS_FILL = StringDecryptor.decrypt(""); //是否填充
        String IS_INSTALL = StringDecryptor.decrypt(""); //是否安装成功
        String IS_SUCCESS = StringDecryptor.decrypt(""); //是否成功
        String START_REQUEST_TIME = StringDecryptor.decrypt(""); //开始请求的时间
        String FINISH_REQUEST_TIME = StringDecryptor.decrypt(""); //开启订单流的时间
        String CONFIG_RESULT_CODE = StringDecryptor.decrypt(""); //code
        String CONFIG_RESULT_MESSAGE = StringDecryptor.decrypt(""); //错误信息
        String RESULT_CODE = StringDecryptor.decrypt(""); //code
        String RESULT_INFO = StringDecryptor.decrypt(""); //错误信息


        String HEADLINE = StringDecryptor.decrypt("");
        String SUMMARY = StringDecryptor.decrypt("");
        String ICON_URL = StringDecryptor.decrypt("");
        String BANNER_URL = StringDecryptor.decrypt("");
        String ADER_ID = StringDecryptor.decrypt("");
        String APP_DEVELOPER_NAME = StringDecryptor.decrypt("");

        String APP_NAME = StringDecryptor.decrypt("");
        String APP_PACKAGE_NAME = StringDecryptor.decrypt("");

        String REFIECTION_ABNORMAL_CLASS_NAME = StringDecryptor.decrypt("");

        String PROMOTION_PRD_ECPM = StringDecryptor.decrypt("");

        //sessionID相关
        String SESSION_ID = StringDecryptor.decrypt("");
        String REQ_SESSION_ID = StringDecryptor.decrypt("");
        //adSourceRequest阶段的sessionID
        String SOURCE_SESSION_ID = StringDecryptor.decrypt("");
        //广告位的type：分级、收益prd、收益
        String AD_POS_TYPE = StringDecryptor.decrypt("");
        String AD_EVENT_INSERTION_TIME = StringDecryptor.decrypt(""); //广告位、渠道、聚合广告插屏时间

        //置换结果字段
        String CACHE_PLACEMENT_ID = StringDecryptor.decrypt("");
        String CACHE_SOURCE_ID = StringDecryptor.decrypt("");
        String CACHE_PLACEMENT_ECPM = StringDecryptor.decrypt("");
        String CACHE_PLACEMENT_PRIORITY = StringDecryptor.decrypt("");
        /**
         * These four CURRENT_ keys mirror the four CACHE_ keys above, attribute for attribute:
         * placement id, source id, eCPM and priority. This lets one event record both sides.
         * CACHE_TAKE, at the end of the group, has no CURRENT_ counterpart.
         */
        String CURRENT_PLACEMENT_ID = StringDecryptor.decrypt("");
        String CURRENT_SOURCE_ID = StringDecryptor.decrypt("");
        String CURRENT_PLACEMENT_ECPM = StringDecryptor.decrypt("");
        String CURRENT_PLACEMENT_PRIORITY = StringDecryptor.decrypt("");
        String CACHE_TAKE = StringDecryptor.decrypt("");

        String ERROR_TYPE = StringDecryptor.decrypt("");

        //SDK版本信息
        String AD_SDK_VERSION_NAME = StringDecryptor.decrypt("");
        String AD_SDK_VERSION_CODE = StringDecryptor.decrypt("");

        String ADPOOL_ADPOS_ID = StringDecryptor.decrypt("");

        String AD_POS_TYPE_NAME = StringDecryptor.decrypt("");

        /**
         * 今日曝光量、总曝光量、曝光上限、eCPM上限、已达上限广告位类型
         */
        String TODAY_IMP_TIMES = StringDecryptor.decrypt("");
        String TOTAL_IMP_TIMES = StringDecryptor.decrypt("");
        String SHOW_LIMIT = StringDecryptor.decrypt("");
        String ECPM_LIMIT = StringDecryptor.decrypt("");
        String LIMIT_TYPE = StringDecryptor.decrypt("");

        String PROJECT_ID = StringDecryptor.decrypt("");//projectId

        String IS_SUB_PACKAGE = StringDecryptor.decrypt("");//第一次请求是否为辅包

        String IP = StringDecryptor.decrypt("");

        String ALIYUN_LOCATION = StringDecryptor.decrypt("");//阿里云服务器地址

        String MUSTANG_LOAD_MODE = StringDecryptor.decrypt("");//Mustang定义loadMode，区别于loadMode

        String AD_SCENE = StringDecryptor.decrypt("");//Mustang定义 adScenario
        /**
         * 是否读取缓存
         */
        String IS_CACHE = StringDecryptor.decrypt("");//是否读取缓存

        /**
         * 代码位请求ID
         */
        String CSJ_REQUEST_ID = StringDecryptor.decrypt("");

        String PLACEMENT_REQUEST_ID = StringDecryptor.decrypt("");

        String FILL_TYPE = StringDecryptor.decrypt("");

        String FILL_ADPOS = StringDecryptor.decrypt("");

        String IS_SHARE = StringDecryptor.decrypt("");
        String SHARE_ECPM = StringDecryptor.decrypt("");
    }

    /**
     * 事件名称
     */
    public interface EventName {

        String SA_LAUNCH = StringDecryptor.decrypt("");
        String SA_SHOW = StringDecryptor.decrypt("");
        String SA_HIDE = StringDecryptor.decrypt("");
        String SA_CLICK = StringDecryptor.decrypt("");
        String AD_SHOW = StringDecryptor.decrypt("");
        String AD_CLICK = StringDecryptor.decrypt("");
        String AD_REQUEST = StringDecryptor.decrypt("");
        String REQUEST_AD_CONFIG = StringDecryptor.decrypt("");
        String AD_LOAD_ERROR = StringDecryptor.decrypt("");
        String GAME_EVENT = StringDecryptor.decrypt("");
        String GAME_EVENT_PLAY_EVENT = StringDecryptor.decrypt("");
        String POP_SHOW = StringDecryptor.decrypt("");
        String AD_INSTALL_REMINDER = StringDecryptor.decrypt("");

        String RESIDENT_NOTICE = StringDecryptor.decrypt("");

        String AD_SOURCE_SUPPORT = StringDecryptor.decrypt("");

        String WIDGET_EVENT = StringDecryptor.decrypt("");

        String ACTIVITY_SHOW = StringDecryptor.decrypt("");

        String APP_START = StringDecryptor.decrypt("");
        String DOWNLOAD_START = StringDecryptor.decrypt("");
        String DOWNLOAD_FINISH = StringDecryptor.decrypt("");
        String INSTALL_FINISH = StringDecryptor.decrypt("");

        //心跳
        String SDK_HEARTBEAT = StringDecryptor.decrypt("");

        String AD_CONFIG_REQUEST = StringDecryptor.decrypt("");

        String ACTIVITY_HEART_BEAT = StringDecryptor.decrypt("");

        String SDK_PULL_ALIVE = StringDecryptor.decrypt("");

        String SDK_PULL_ALIVE_INIT = StringDecryptor.decrypt("");
    }

    interface InstallReminderState {
        /**
         * The four states are plain String fields, not an enum, so nothing limits a stored install
         * state to these values. A value read back has to be compared with equals against each
         * one.
         */
        String REMIND_INSTALL = StringDecryptor.decrypt("");
        String THIRD_INSTALL = StringDecryptor.decrypt("");
        String INSTALLED_BY_REMINDER = StringDecryptor.decrypt("");
        String INSTALLED_BY_CSJ = StringDecryptor.decrypt("");
    }

    interface InstallReminderProperties {
        /**
         * AD_TYPE and AD_PLACEMENT here share their names with PlatformType fields, so qualify
         * them with InstallReminderProperties when building a reminder event.
         */
        String INSTALL_STATE = StringDecryptor.decrypt("");
        String AD_TYPE = StringDecryptor.decrypt("");
        String AD_PLACEMENT = StringDecryptor.decrypt("");
        String AD_RESOURCE_ID = StringDecryptor.decrypt("");
        String AD_RESOURCE = StringDecryptor.decrypt("");
    }

    /**
     * Unlike the Strings above, these ints are compile-time constants. They are inlined into
     * callers when those callers are compiled, so changing a value requires recompiling every
     * user. They may also serve as switch case labels.
     */
    interface AdStatisticType {
        /**
         * The codes run from 0 to 5 without gaps, so they can index an array of length 6. A new
         * code added as 6 keeps the range gap-free.
         */
        int SHOW = 0; //广告曝光
        int CLICK = 1; //广告点击
        int INSTALL = 2; //广告安装
        int VIDEO = 3; //广告视频播放完成
        int DOWNLOAD = 4; //开始下载
        int PRE_DOWNLOAD = 5; //预下载
    }
}
