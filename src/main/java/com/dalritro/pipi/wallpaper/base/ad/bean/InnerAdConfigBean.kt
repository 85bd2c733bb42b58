/*
 * Holds ad and popup tuning values, which keep their defaults until they are assigned. @Keep keeps
 * the class and its member names through code shrinking.
 */
package com.dalritro.pipi.wallpaper.base.ad.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
class InnerAdConfigBean  {
    var showGenderDialog = 0
    var slideInterval = 7
    var showInterval = 3
    var wallpaperDetailSlideInterval = 3//详情页滑动间隔
    var goBackProbability = 30 //返回展示概率
    var queryIndexShowProbability = 50
    var closedInsetScreensProbability = 30 //插屏广告关闭概率
    var homeInsertSubjectRule = 8 //首页插广告展示规则
    var guideNum = 20
    var newUserVipPopCount = 3
    var oldUserVipPopCount = 1


    /**
     * Only seven fields appear in the text; showGenderDialog, guideNum and both VIP popup counts
     * are left out.
     */
    override fun toString(): String {
        return StringDecoder.decode("") + slideInterval +
                StringDecoder.decode("") + showInterval +
                StringDecoder.decode("") + wallpaperDetailSlideInterval +
                StringDecoder.decode("") + goBackProbability +
                StringDecoder.decode("") + queryIndexShowProbability +
                StringDecoder.decode("") + closedInsetScreensProbability +
                StringDecoder.decode("") + homeInsertSubjectRule +
                ")"
    }
}
