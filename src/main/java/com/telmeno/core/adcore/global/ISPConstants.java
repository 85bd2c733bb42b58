/*
 * Centralizes the scene SDK's shared-preferences file names and key names, each produced by
 * StringDecoder.decode. Every nested group declares a NAME_COMMON file name next to a nested KEY
 * interface listing the keys kept in that file. The three top-level strings name standalone files,
 * and the top-level KEY interface holds launch-ad and install-upload keys with no file name of its
 * own. A key is reached through its group, as in ISPConstants.ACCOUNT.KEY.ACCOUNT_IS_LOGOUT.
 */
package com.telmeno.core.adcore.global;

import unnamed.StringDecoder;

/**
 * Every field is initialized by a method call, so none is a compile-time constant: values are
 * computed when the interface is first initialized and cannot serve as switch labels or annotation
 * values. Interface fields and nested interfaces are implicitly public and static, so no instance
 * is needed.
 */
public interface ISPConstants {

    //场景sdk内部sp保存文件名
    String SCENE_SDK = StringDecoder.decode("");
    //保存安装记录的文件
    String RECORD_APP_INSTALL = StringDecoder.decode("");
    //记录开屏广告列表的文件
    String APP_LAUNCH_AD_LIST = StringDecoder.decode("");

    /**
     * The simple name NAME_COMMON recurs in every group, so references must be qualified by the
     * group to pick the right file.
     */
    interface STANDARD_PERMISSIONS{
        String NAME_COMMON = StringDecoder.decode("");
        interface KEY{
            //检查完成是否是当前imei码，如果不是则在onCreate再次检查所有权限
            String IMEI_TITLE = StringDecoder.decode("");
            String HAS_AUTO_CHECK_STANDARD = StringDecoder.decode("");
        }
    }

    interface APP_OPERATION{
        //运营标志，是否继续运营该应用
        String NAME_COMMON = StringDecoder.decode("");
        /**
         * APP_IS_OPERATION is a true/false flag, and the title and content keys hold notice text
         * that matters only when that flag is false.
         */
        interface KEY{
            //true:可继续运营，false:不可继续运营,是否继续运营应用
            String APP_IS_OPERATION = StringDecoder.decode("");
            //不可继续运营提示标题
            String APP_STOP_OPERATION_TITLE = StringDecoder.decode("");
            //不可继续运营提示内容
            String APP_STOP_OPERATION_CONTENT = StringDecoder.decode("");
        }
    }

    interface ACCOUNT{
        String NAME_COMMON = StringDecoder.decode("");
        /**
         * ACCOUNT_CANCEL_TIME stores a compact yyyyMMdd date while SensorsDataConst stores dashed
         * dates, so parsing code must choose the pattern by key; a SensorsDataConst day string has
         * ten characters, this one eight.
         */
        interface KEY{
            //true: 已注销,false:未注销，用户账号注销标志
            String ACCOUNT_IS_LOGOUT = StringDecoder.decode("");
            //是否允许取消注销操作,true:可取消注销,false:不允许
            String ACCOUNT_IS_CAN_CANCEL_LOGOUT = StringDecoder.decode("");
            //进行注销操作的时间，格式yyyyMMdd
            String ACCOUNT_CANCEL_TIME = StringDecoder.decode("");
        }
    }

    /**
     * Bookkeeping keys for launch and exit times, a per-day Activity-creation counter and a
     * one-time upload flag, all in the file named by this group's NAME_COMMON.
     */
    interface SensorsDataConst{
        String NAME_COMMON = StringDecoder.decode("");
        /**
         * KEY_FIRST_START keeps a full timestamp and KEY_FIRST_DAY only its date part; the
         * Activity-creation count means something only together with
         * KEY_RECORD_ACTIVITY_CREATE_DATE, which records the day the count belongs to.
         */
        interface KEY{
            //key: 记录superProperties
            String SUPER_PROPERTIES = StringDecoder.decode("");
            //key：记录用户首次启动应用时间， 格式yyyy-MM-dd HH:mm:ss
            String KEY_FIRST_START = StringDecoder.decode("");
            //key：记录用户首日 格式yyyy-MM-dd
            String KEY_FIRST_DAY = StringDecoder.decode("");
            //记录APP启动的时间
            String KEY_APP_START_TIME = StringDecoder.decode("");
            //记录APP退出的时间
            String KEY_APP_PAUSED_TIME = StringDecoder.decode("");
            //记录每天创建Activity的次数
            String KEY_RECORD_ACTIVITY_CREATE_TIMES = StringDecoder.decode("");
            //记录每天创建Activity的次数对应的日历时间
            String KEY_RECORD_ACTIVITY_CREATE_DATE = StringDecoder.decode("");
            //标志位，是否上传过app_alive_times_first_time
            String KEY_HAS_UPLOAD_ALIVE_TIMES_FIRST_TIME = StringDecoder.decode("");
        }

    }

    /**
     * Holds a single key, the ad show time, in a file of its own.
     */
    interface AdRecord{
        String NAME_COMMON = StringDecoder.decode("");
        interface KEY{
            //记录广告展示时间
            String KEY_AD_SHOW = StringDecoder.decode("");
        }

    }

    /**
     * Catch-all file for rarely used time records and switches; its KEY interface is divided only
     * by comments into quit-app download, news guide, quit-app interstitial, dynamic ad ID,
     * floating widget, activation source, privacy, push message, device ID and OAID blocks.
     */
    interface Other{
        //记录各种时间，有逻辑判断用到，但使用率不高的键值对保存
        String NAME_COMMON = StringDecoder.decode("");
        /**
         * Several blocks pair a daily limit with a running count and a reference time: for
         * quit-app downloads these are KEY_QUIT_APP_DOWNLOAD_TOTAL_EACH_DAY,
         * KEY_QUIT_APP_DOWNLOAD_COST_NUM and KEY_QUIT_APP_DOWNLOAD_COUNTER_TIME, the last kept in
         * milliseconds; the news guide and interstitial blocks pair limit keys with time keys in
         * the same way.
         */
        interface KEY{
            //记录上次自动显示每天登录奖励弹框的时间
            String KEY_LAST_AUTO_SHOW_DAY_REWARD_DIALOG_TIME = StringDecoder.decode("");
            //上次展示退出提示的时间
            String KEY_LAST_SHOW_EXIT_TIP_TIME = StringDecoder.decode("");
            //记录app第一次启动时间
            String KEY_APP_FIRST_LAUNCH_TIME = StringDecoder.decode("");

            //退出APP界面内嵌下载：每日限制下载完成次数，下载次数递增
            //上次进行静默下载的日历时间（毫秒数）
            String KEY_QUIT_APP_DOWNLOAD_COUNTER_TIME = StringDecoder.decode("");
            //每日下载限制，获取配置值
            String KEY_QUIT_APP_DOWNLOAD_TOTAL_EACH_DAY = StringDecoder.decode("");
            //用做计数器，表示当前下载完成限制次数
            String KEY_QUIT_APP_DOWNLOAD_COST_NUM = StringDecoder.decode("");

            //退出APP界面内嵌下载：下载间隔时间限制
            //上次下载完成时间点
            String KEY_QUIT_APP_DOWNLOAD_INTERVAL_TIME = StringDecoder.decode("");

            //退出APP界面内嵌下载：是否显示下载确认框
            //是否展示过下载提示框
            String KEY_QUIT_APP_DOWNLOAD_IS_DIALOG = StringDecoder.decode("");

            //最新一次下载安装的时间
            String KEY_QUIT_APP_DOWNLOAD_CURR_INSTALL_TIME = StringDecoder.decode("");
            //最新一次下载安装的APP文件名
            String KEY_QUIT_APP_DOWNLOAD_CURR_APP_FILENAME = StringDecoder.decode("");
            //标识退出APP界面内嵌下载是否开启
            String KEY_QUIT_APP_DOWNLOAD_IS_OPEN = StringDecoder.decode("");
            //退出APP界面内嵌下载：内嵌弹框图片
            String KEY_QUIT_APP_DOWNLOAD_IMAGE = StringDecoder.decode("");


            //闷声挂壁保护时间
            String KEY_AD_GUIDE_PROTECT_TIME = StringDecoder.decode("");
            //第一次打开app的时间
            String KEY_AD_GUIDE_FIRST_OPEN_APP_TIME = StringDecoder.decode("");
            //闷声挂壁，当天限制的点击总次数
            String KEY_AD_GUIDE_LIMIT_TOTAL_NUM_BY_DAY = StringDecoder.decode("");
            //闷声挂壁，当天限制的点击次数
            String KEY_AD_GUIDE_LIMIT_NUM_BY_DAY = StringDecoder.decode("");
            //获取当天已点击次数
            String KEY_AD_GUIDE_CURRENT_TIME = StringDecoder.decode("");
            //闷声挂壁，已点击的广告数
            String KEY_AD_GUIDE_CLICK_AD_TIME = StringDecoder.decode("");
            //是否自动显示提示框
            String KEY_AD_GUIDE_IS_AUTO_SHOW_DIALOG = StringDecoder.decode("");
            //自动显示的时间
            String KEY_AD_GUIDE_AUTO_SHOW_DIALOG_TIME = StringDecoder.decode("");

            //退出APP 显示插屏广告
            //插屏广告保护时间
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_PROTECT_TIME = StringDecoder.decode("");
            //插屏广告当天限制的展示次数
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_LIMIT_NUM = StringDecoder.decode("");
            //插屏广告的时间间隔
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_TIME_INTERVAL = StringDecoder.decode("");
            //插屏广告开关
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_SWITCH = StringDecoder.decode("");
            //退出APP操作广告的时间
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_OPERATE_TIME = StringDecoder.decode("");
            //退出APP操作插屏广告的次数
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_OPERATE_NUM = StringDecoder.decode("");
            //插屏广告，第一次进入应用的时间
            String KEY_AD_OUTSIDE_TABLE_PLAQUE_FIRST_OPEN_APP_TIME = StringDecoder.decode("");

            //sdk动态设置广告ID
            //动态设置adid的json字符串
            String KEY_DYNAMIC_ID_JSON = StringDecoder.decode("");
            //动态设置adid字符串
            String KEY_DYNAMIC_AD_ID = StringDecoder.decode("");


            //悬浮挂件
            //获取悬浮挂件的配置
            String KEY_WIDGET_CONFIG_REQUEST_DATA = StringDecoder.decode("");
            //悬浮挂件弹框显示的文案
            String KEY_WIDGET_DIALOG_SHOW_DATA = StringDecoder.decode("");
            //挂件引导弹框的开关
            String KEY_WIDGET_GUIDE_DIALOG_SWITCH = StringDecoder.decode("");
            //悬浮挂件不可见的开关
            String KEY_WIDGET_INVISIBLE_SWITCH = StringDecoder.decode("");
            //悬浮挂件不再显示的开关
            String KEY_WIDGET_NOT_SHOW_AGAIN = StringDecoder.decode("");
            //悬浮挂件是否添加成功
            String KEY_WIDGET_HAS_ADD_SUCCESS = StringDecoder.decode("");
            //激活渠道来源
            //来源是否是自然渠道
            String KEY_SOURCE_IS_NATURE_CHANNEL = StringDecoder.decode("");
            //来源激活渠道
            String KEY_SOURCE_ACTIVITY_CHANNEL = StringDecoder.decode("");
            //sdk中记录的归因类型
            String KEY_SOURCE_ATTRIBUTIONTYPE = StringDecoder.decode("");
            //记录isAttributionSuccess
            String KEY_SOURCE_ISATTRIBUTIONSUCCESS = StringDecoder.decode("");
            //记录返回结果中的自然量标识
            String KEY_SOURCE_ISLOGICNATURE = StringDecoder.decode("");

            /*归因状态*/
            String KEY_SOURCE_ATTRIBUTIONSTATUS = StringDecoder.decode("");
            /*是否已经请求过归因接口*/
            String KEY_HAS_REQUEST_ATTRIBUTION = StringDecoder.decode("");


            /*隐私协议相关*/
            //是否已同意隐私协议的标志
            String KEY_HAS_AGREE_PRIVACY = StringDecoder.decode("");
            //保存cdid拼接后的最终结果
            String KEY_CDID_RECORD = StringDecoder.decode("");

            //服务端弹窗协议版本号
            String KEY_PRIVACY_AGREEMENT_VERSION = StringDecoder.decode("");

            /*新版应用消息开关*/
            //服务端下发新版应用消息开关0：关，1：开
            String KEY_PUSH_MESSAGE_SWITCH = StringDecoder.decode("");

            //设备虚拟id
            String KEY_DEVICE_VIRTUAL_ID = StringDecoder.decode("");

            //保存oaid
            String KEY_OAID_LOCAL = StringDecoder.decode("");

            /*oaid上传标志*/
            //保存oaid上传SensorsData的标志
            String KEY_OAID_HAS_UPLOAD_STATISTICS = StringDecoder.decode("");
            //获取oaid是否超时的标记
            String KEY_OAID_HAS_TIMEOUT = StringDecoder.decode("");
            //记录APP-InstallTime值
            String KEY_APP_INSTALL_TIME = StringDecoder.decode("");

        }
    }

    /**
     * Keeps the news reward button position and video-tab state; the X and Y offsets are separate
     * keys, so a saved position needs both.
     */
    interface NEWS{
        String NAME_COMMON = StringDecoder.decode("");
        interface KEY{

            //新闻奖励按钮的偏移量
            String KEY_REWARD_PROGRESS_VIEW_OFFSET_X = StringDecoder.decode("");
            String KEY_REWARD_PROGRESS_VIEW_OFFSET_Y = StringDecoder.decode("");

            /**视频界面相关**/
            //上次展示视频Tab的时间
            String KEY_LAST_SHOW_VIDEO_TAB_TIME = StringDecoder.decode("");
            //是否展示过视频手势引导
            String KEY_HAD_SHOW_VIDEO_TOUCH_GUIDE = StringDecoder.decode("");
        }
    }
    /**
     * Inside ISPConstants the simple name KEY means this interface, while inside a group it means
     * that group's KEY. KEY_APP_LAUNCH_AD_LIST is a key name and a separate field from the
     * APP_LAUNCH_AD_LIST file name above.
     */
    interface KEY{

        //上次上传安装的时间
        String KEY_LAST_UPLOAD_INSTALL_TIME = StringDecoder.decode("");
        //表示开屏广告列表
        String KEY_APP_LAUNCH_AD_LIST = StringDecoder.decode("");
        //表示开屏广告开启配置
        String KEY_APP_LAUNCH_AD_CONFIG = StringDecoder.decode("");
    }


}
