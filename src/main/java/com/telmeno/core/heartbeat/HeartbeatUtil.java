/*
 * Runs a repeating heartbeat on a named CustomAlarm. After a 5-minute delay and then every 25
 * minutes, it records a behaviour heartbeat, tracks a common statistics event and writes a
 * timestamped log line. startHeartbeat reuses the static alarm across calls and cancels alarm id 4
 * before scheduling that id again. Log text goes to logcat in debug builds and to a local file
 * when the SDK params allow it.
 */
package com.telmeno.core.heartbeat;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.telmeno.core.adcore.ad.statistics.StatisticsHelp;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.behavior.BehaviorManage;
import com.telmeno.core.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

import unnamed.StringDecryptor;

/**
 * 手机心跳工具
 */
public class HeartbeatUtil {

    /**
     * Fetched on the first startHeartbeat call and kept for every later call.
     */
    private static CustomAlarm sAlarm;
    private static Timer sTimer;

    private static final String LOG_FILENAME = StringDecryptor.decode("");
    private final static int DURATION_DELAY = 300000;//5分钟
    private final static int DURATION_PERIOD = 300000 * 5;//25分钟


    private static void check(Context context) {
        long _st = System.currentTimeMillis();
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044473175L)  {
            System.out.println(_et + "");
        }
    }


    /**
     * 获取当前时间
     */
    public static String getCurrentTime() {
        long _st = System.currentTimeMillis();
        Date d = new Date();
        // Building a new SimpleDateFormat on each call avoids sharing one between the caller's
        // thread and the alarm callback, because that class is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decode(""));
        String result = sdf.format(d);
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044473175L)  {
            System.out.println(_et + "");
        }
        return result;
    }


    /**
     * 打印日志
     */
    private static void log(String text) {
        long _st = System.currentTimeMillis();
        if (SceneAdSdk.isDebug()) {
            Log.i(StringDecryptor.decode(""), text);
        }
        // When SDK params are null, file logging stays off, so the text reaches at most logcat.
        boolean ow = false;
        if (SceneAdSdk.getParams() != null) {
            ow = SceneAdSdk.getParams().isCanWriteLogFile();
        }
        if (ow) {
            LogUtils.saveLocal(LOG_FILENAME).writeContent(text);
        }
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044473175L)  {
            System.out.println(_et + "");
        }
    }


    /**
     * 开始手机心跳
     */
    public static void startHeartbeat() {
        long _st = System.currentTimeMillis();
        // On a repeat call, the existing schedule for id 4 is cancelled before rescheduling. On
        // the first call, the alarm is looked up by this class's name, so CustomAlarmManager hands
        // back its cached instance if one exists.
        if (sAlarm != null) {
            sAlarm.cancelAlarm(4);
        } else {
            sAlarm = CustomAlarmManager.getInstance(SceneAdSdk.getApplication()).getAlarm(HeartbeatUtil.class.getName());
        }

        log(getCurrentTime() + StringDecryptor.decode(""));

        // Schedules id 4 to fire first after DURATION_DELAY (300000 ms) and then every
        // DURATION_PERIOD (300000 × 5 = 1500000 ms).
        sAlarm.alarmRepeat(4, DURATION_DELAY, DURATION_PERIOD, true, new CustomAlarm.OnAlarmListener() {
            @Override
            public void onAlarm(int id) {
                long _st = System.currentTimeMillis();
                Application application = SceneAdSdk.getApplication();
                // With no application, the behaviour record and statistics event are skipped, but
                // the log line below is still written.
                if (application != null) {
                    BehaviorManage.getInstance().behaviorRecordOnHeartbeat();
                    JSONObject jsonObject = new JSONObject();
                    StatisticsHelp.trackCommonEvent(StringDecryptor.decode(""), jsonObject);

                    check(application);
                }

                log(getCurrentTime() + StringDecryptor.decode(""));
                long _et = System.currentTimeMillis() - _st;
                if (_et> 1660044473175L)  {
                    System.out.println(_et + "");
                }
            }
        });
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044473175L)  {
            System.out.println(_et + "");
        }
    }

}
