/*
 * Routes log messages from several convenience functions into logInternal, which writes them to
 * Android's info log under one of four decoded tags and can also show a short toast. Each public
 * entry point only picks a tag and forwards to logInternal. logInternal checks isLoggable first,
 * and because that returns false, nothing is logged or toasted as written.
 */
package com.dalritro.pipi.wallpaper.base.constants

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import unnamed.StringDecoder

/**
 * 该类用来记录 Log 的TAG
 */

object Tag{

     /**
      * The four tags are decoded once, when the object is first initialized, and callers choose
      * among them through the wrappers below.
      */
     private  val secondaryTag : String = StringDecoder.decode("")
     private  val primaryTag : String = StringDecoder.decode("")
    private  val defaultTag : String = StringDecoder.decode("")
    private  val tertiaryTag : String = StringDecoder.decode("")


    /**
     *  是否输出 Log
     */

    fun isLoggable() = false

    /**
     * 使用默认标准日志
     */

    fun logWithDefaultTag(msg:String,showToast: Boolean = false){
        logInternal(msg, defaultTag, showToast)
    }
    /**
     * 使用定义标签打印日志
     */
    fun logWithTag(msg : String, tag : String = primaryTag, showToast : Boolean = false){
        logInternal(msg, tag, showToast)
    }
    /** 使用主标签打印日志 */
    fun log(msg: String, tag: String = primaryTag) = logInternal(msg, tag)

    /** 使用次标签打印日志 */
    fun logMessage(msg: String) = logInternal(msg, secondaryTag)

    /** 使用默认标签打印日志 */
    fun logInfo(msg: String) = logInternal(msg, defaultTag)

    /** 使用第三标签打印日志 */
    fun logTertiary(msg: String) = logInternal(msg, tertiaryTag)

    /**
     * 统一入口 打印 Log
     */
    fun logInternal(msg : String, tag : String = secondaryTag, showToast : Boolean = false){
        if (isLoggable()){
            Log.i(tag,msg)
            if (showToast){
                ToastUtils.showShort(msg)
            }
        }
    }

}
