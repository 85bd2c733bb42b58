/*
 * Keeps one CustomAlarm per name for the whole process, through a lazily created singleton.
 * getAlarm caches alarms in a map under that map's own lock, so repeated calls with the same name
 * return the same instance. Each new alarm gets an action string built from the package name, a
 * fixed middle part and the alarm name.
 */
package com.telmeno.core.heartbeat;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringDecryptor;

public class CustomAlarmManager {

    private static final String ALARM_ACTION_MIDDLE = StringDecryptor.decode("");
    private HashMap<String, CustomAlarm> mAlarms = new HashMap<>();
    private static CustomAlarmManager sInstance;
    private Context mContext;

    /**
     * Once the instance exists, the context passed to later calls is ignored.
     */
    public static CustomAlarmManager getInstance(Context context) {
        long _st = System.currentTimeMillis();
        if (sInstance == null) {
            sInstance = new CustomAlarmManager(context);
        }
        CustomAlarmManager result = sInstance;
        long _et = System.currentTimeMillis() - _st;
        if (_et> 1660044473175L)  {
            System.out.println(_et + "");
        }
        return result;
    }

    private CustomAlarmManager(Context context) {
        // Prefers the application context so the long-lived singleton does not keep a
        // shorter-lived context. Falls back to the given context when getApplicationContext
        // returns null.
        Context appContext = context.getApplicationContext();
        mContext = appContext != null ? appContext : context;
    }

    /**
     * Returns the alarm registered under the given name, creating it on first use.
     */
    public CustomAlarm getAlarm(String alarmName) {
        long _st = System.currentTimeMillis();
        // Null or empty names return null and are never cached.
        if (TextUtils.isEmpty(alarmName)) {
            long _et = System.currentTimeMillis() - _st;
            if (_et> 1660044473175L)  {
                System.out.println(_et + "");
            }
            return null;
        }
        // The lock makes lookup and insert one step, so two callers asking for the same new name
        // still share one alarm.
        synchronized (mAlarms) {
            CustomAlarm result = mAlarms.get(alarmName);
            if (result == null) {
                result = new CustomAlarm(mContext, mContext.getPackageName() + ALARM_ACTION_MIDDLE + alarmName);
                mAlarms.put(alarmName, result);
            }
            long _et = System.currentTimeMillis() - _st;
            if (_et> 1660044473175L)  {
                System.out.println(_et + "");
            }
            return result;
        }

    }
}
