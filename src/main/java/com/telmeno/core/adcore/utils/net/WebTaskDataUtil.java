/*
 * Stores in SharedPreferences the time a daily task was last completed and reports whether that
 * time falls on today's calendar date. Both methods need SceneAdSdk's application: without it the
 * check returns false and the record is skipped.
 */
package com.telmeno.core.adcore.utils.net;

import android.content.Context;

import com.telmeno.core.adcore.core.SceneAdSdk;

import java.util.Calendar;

import unnamed.StringDecoder;

/**
 * 今日任务完成记录工具类（内部基于SP实现）
 */

public class WebTaskDataUtil {

    private static final String FILE_NAME = StringDecoder.decode("");
    private static final String KEY = StringDecoder.decode("");

    /**
     * 判断今日任务是否已完成
     */
    public static boolean isTodayTaskComplete(){
        if(SceneAdSdk.getApplication() != null){
            long timeInMillis = SceneAdSdk.getApplication().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE).getLong(KEY,0);
            // 0 is the default for a missing key and means completion was never recorded.
            if(timeInMillis == 0){
                return false;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);

            Calendar currentCal = Calendar.getInstance();
            // Matching year and day of year in the default time zone: recorded at 23:59 and
            // checked at 00:01 the next day gives false.
            return currentCal.get(Calendar.YEAR)==calendar.get(Calendar.YEAR)
                    && currentCal.get(Calendar.DAY_OF_YEAR)==calendar.get(Calendar.DAY_OF_YEAR);
        }
        return false;
    }

    /**
     * 记录今日任务完成
     */
    public static void setTodayTaskComplete(){
        if(SceneAdSdk.getApplication() != null){
            long nowTime = Calendar.getInstance().getTimeInMillis();
            // apply writes to disk in the background, but the in-memory value is updated at once,
            // so an immediate check returns true.
            SceneAdSdk.getApplication().getSharedPreferences(FILE_NAME,Context.MODE_PRIVATE).edit().putLong(KEY,nowTime).apply();
        }
    }

}
