/*
 * Schedules repeating alarms on the AlarmManager and sends each firing back to a listener chosen
 * by an integer id. Construction registers the instance as a receiver for its own action. Each
 * alarm's PendingIntent carries its id both as the request code and as an extra. onReceive reads
 * that extra and looks the listener up in the shared SparseArray. cancelAlarm must rebuild an
 * identical PendingIntent for the AlarmManager to match and cancel it.
 */
package com.telmeno.core.heartbeat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;

/** Repeating alarms on the AlarmManager, delivered through a broadcast of this alarm's own action. */
public class CustomAlarm extends BroadcastReceiver {

    public interface OnAlarmListener {
        void onAlarm(int id);
    }

    private static final String EXTRA_ID = "alarm_id";
    private final Context mContext;
    private final String mAction;
    /**
     * Maps an alarm id to its listener; calling alarmRepeat again with the same id replaces the
     * earlier listener.
     */
    private final SparseArray<OnAlarmListener> mListeners = new SparseArray<>();

    public CustomAlarm(Context context, String action) {
        // Registering on the application context ties the receiver to the application, not to an
        // activity that may finish.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAction = action;
        IntentFilter filter = new IntentFilter(action);
        // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED lets
        // only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(this, filter);
        }
    }

    private PendingIntent pendingIntent(int id) {
        Intent intent = new Intent(mAction).setPackage(mContext.getPackageName()).putExtra(EXTRA_ID, id);
        // Intent equality ignores extras, so the request code id is what keeps one alarm's
        // PendingIntent apart from another's; FLAG_UPDATE_CURRENT refreshes the extra of a
        // matching one.
        return PendingIntent.getBroadcast(mContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Fires after delay, then every period (ms); wakeup: also while the device sleeps. */
    public void alarmRepeat(int id, long delay, long period, boolean wakeup, OnAlarmListener listener) {
        // The listener is stored before scheduling, so it is already there when the alarm first
        // fires.
        mListeners.put(id, listener);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(wakeup ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + delay, period, pendingIntent(id));
    }

    public void cancelAlarm(int id) {
        mListeners.remove(id);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent(id));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives -1, which finds no listener unless an alarm was scheduled with id
        // -1.
        int id = intent.getIntExtra(EXTRA_ID, -1);
        OnAlarmListener listener = mListeners.get(id);
        if (listener != null) {
            listener.onAlarm(id);
        }
    }
}
