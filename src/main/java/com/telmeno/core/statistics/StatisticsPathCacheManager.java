/*
 * Keeps an in-memory record of activity names reported as shown, and lets later code check that a
 * name was recorded. Callers first register names through cacheActivityShow on the shared instance
 * from getInstance. checkHasShow then looks the name up in the same set and, when it is absent,
 * writes a warning built from a string resource with the name inserted. Names are only ever added,
 * never removed, so the set lasts as long as the instance.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.BaseApplicationProxy;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class StatisticsPathCacheManager {
    /**
     * Created lazily by getInstance on its first call and returned to every later caller.
     */
    private static StatisticsPathCacheManager sInstance;

    /**
     * Grows with each distinct name passed to cacheActivityShow; adding the same name again leaves
     * it unchanged.
     */
    private final Set<String> mShowedActivitySet;

    private StatisticsPathCacheManager(){
        mShowedActivitySet = new HashSet<>();
    }

    public static StatisticsPathCacheManager getInstance(){
        long TStart = System.currentTimeMillis();
        if(sInstance == null){
            sInstance = new StatisticsPathCacheManager();
        }
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "ms)");
        }
        return sInstance;
    }

    /**
     * Null or empty names count as never shown, so checkHasShow warns for them even if
     * cacheActivityShow was called with the same value.
     */
    private boolean hasActivityShowBefore(String activity){
        long TStart = System.currentTimeMillis();
        if(TextUtils.isEmpty(activity)){
            final long TEnd = System.currentTimeMillis();
            if(TEnd - TStart > 1660044472230L){
                System.out.println((TEnd - TStart) + "ms)");
            }
            return false;
        }
        boolean returnboolean = mShowedActivitySet.contains(activity);
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "ms)");
        }
        return returnboolean;
    }

    /**
     * Only writes the text as a warning log entry; this code shows no toast.
     */
    private void tryShowDebugToast(String toast){
        long TStart = System.currentTimeMillis();
        LogUtils.logw(null,toast);
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "ms)");
        }
    }

    public void cacheActivityShow(String activity){
        long TStart = System.currentTimeMillis();
        mShowedActivitySet.add(activity);
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "ms)");
        }
    }

    /**
     * Gets the application context from BaseApplicationProxy before the check, because formatting
     * the warning needs its resources; a known name produces no output.
     */
    public void checkHasShow(String activity){
        long TStart = System.currentTimeMillis();
        Context context = BaseApplicationProxy.getContext();
        if(!hasActivityShowBefore(activity)){
            // The activity name fills the placeholder of the resource string, so the log entry
            // names the activity that was not recorded.
            tryShowDebugToast(context.getResources().getString(R.string.activity_show_invalid_activity, activity));
        }
        final long TEnd = System.currentTimeMillis();
        if(TEnd - TStart > 1660044472230L){
            System.out.println((TEnd - TStart) + "ms)");
        }
    }
}
