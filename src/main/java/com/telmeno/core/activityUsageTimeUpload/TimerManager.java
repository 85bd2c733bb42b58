/*
 * Runs one repeating task on a Handler bound to the Looper of the thread that builds this object.
 * The first run comes after firstTimeDelay, and each later run comes after duration. scheduleTask
 * stores the task and both delays, then calls resume. resume posts a start message only while
 * paused, and pause removes pending EXECUTE messages. A preferences flag records that the first
 * run has happened, so once it is set, every resume waits the normal duration instead of the first
 * delay.
 */
package com.telmeno.core.activityUsageTimeUpload;

import android.os.Handler;
import android.os.Message;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import unnamed.StringDecryptor;

/**
 * !!!注意 只在主线程使用
 */
public class TimerManager {
    private Handler handler;
    private Runnable scheduleTask;
    private long firstTimeDelay;
    private long duration;
    private SharePrefenceUtils spUtil;
    private boolean isPaused;
    private static final int ACTION_RESET = 0;
    private static final int ACTION_START_FIRST_TIME = 1;
    private static final int ACTION_START_DURATION = 2;
    private static final int ACTION_EXECUTE = 3;
    /**
     * Read from preferences in the constructor and set to true after the first run; resume uses it
     * to choose between the first delay and the normal duration.
     */
    private boolean hasUploadFirstTime ;

    public TimerManager(){
        handler = new DurationHandler();
        spUtil = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecryptor.decrypt(""));
        hasUploadFirstTime = spUtil.getBoolean(StringDecryptor.decrypt(""),false);
        // Starts paused so the resume inside scheduleTask posts a start message.
        isPaused = true;
    }

    /**
     * Each EXECUTE runs the task and posts the next EXECUTE after duration, so the chain keeps
     * going until pause removes it. duration and firstTimeDelay are read when a message is
     * handled, so new values set by scheduleTask apply from the next post.
     */
    public class DurationHandler extends Handler {
        private DurationHandler() {}

        @Override
        public void handleMessage(Message msg) {
            long befor = System.currentTimeMillis();
            switch (msg.what){
                case ACTION_RESET:
                    // Removes the pending execution before posting a new one, so the full duration
                    // is counted again and only one EXECUTE stays queued.
                    removeMessages(ACTION_EXECUTE);
                    sendEmptyMessageDelayed(ACTION_EXECUTE,duration);
                    break;
                case ACTION_START_FIRST_TIME:
                    Message executeMsg = Message.obtain();
                    executeMsg.what = ACTION_EXECUTE;
                    // arg1 tags this run as the first one; for example, with a firstTimeDelay of
                    // 5000, arg1 is 5000 and matches below, while empty EXECUTE messages carry
                    // arg1 0.
                    executeMsg.arg1 = (int) firstTimeDelay;
                    sendMessageDelayed(executeMsg,firstTimeDelay);
                    break;
                case ACTION_START_DURATION:
                    sendEmptyMessageDelayed(ACTION_EXECUTE, duration);
                    break;
                case ACTION_EXECUTE:
                    scheduleTask.run();
                    // 首次执行的消息 arg1 携带 firstTimeDelay
                    if ( (msg.arg1) == firstTimeDelay  ){
                        setFirstTimeUploadDone() ;
                    }
                    sendEmptyMessageDelayed(ACTION_EXECUTE, duration);
                    break;
            }
            long after = System.currentTimeMillis();
            if( after - befor > 1660044472961L ){
                System.out.println(after-befor  + "");
            }
        }
    }

    /**
     * Stores the flag in preferences so later instances skip the first delay.
     */
    private void setFirstTimeUploadDone(){
        long befor = System.currentTimeMillis();
        hasUploadFirstTime = true;
        spUtil.putBoolean(StringDecryptor.decrypt(""), true);
        LogUtils.logi(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        long after = System.currentTimeMillis();
        if( after - befor > 1660044472961L ){
            System.out.println(after-befor  + "");
        }
    }

    /**
     * 立即执行一次定时任务并清空后台以及onResume后任务的定时
     */
    public void executeTaskNow(){
        long befor = System.currentTimeMillis();
        // Pausing first drops any queued execution; the task is not rescheduled here, so periodic
        // runs start again only on the next resume.
        pause();
        scheduleTask.run();
        if( hasUploadFirstTime == false ){
            setFirstTimeUploadDone();
        }
        long after = System.currentTimeMillis();
        if( after - befor > 1660044472961L ){
            System.out.println(after-befor  + "");
        }
    }

    public void pause() {
        long befor = System.currentTimeMillis();
        handler.removeMessages(ACTION_EXECUTE);
        LogUtils.logi(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""));
        isPaused = true;
        long after = System.currentTimeMillis();
        if( after - befor > 1660044472961L ){
            System.out.println(after-befor  + "");
        }
    }

    public void resume(){
        long befor = System.currentTimeMillis();
        // The guard stops repeated resume calls from starting extra EXECUTE chains.
        if (isPaused) {
            if (hasUploadFirstTime == false) {
                handler.sendEmptyMessage(ACTION_START_FIRST_TIME);
            } else {
                handler.sendEmptyMessage(ACTION_START_DURATION);
            }
        }
        LogUtils.logi(StringDecryptor.decrypt(""),StringDecryptor.decrypt(""));
        isPaused = false;
        long after = System.currentTimeMillis();
        if( after - befor > 1660044472961L ){
            System.out.println(after-befor  + "");
        }
    }

    /**
     * Must be called before resume or executeTaskNow can run the task, since scheduleTask is null
     * until then.
     */
    public void scheduleTask(Runnable r, long delay, long duration){
        long befor = System.currentTimeMillis();
        scheduleTask = r;
        firstTimeDelay = delay;
        this.duration = duration;
        this.resume();
        long after = System.currentTimeMillis();
        if( after - befor > 1660044472961L ){
            System.out.println(after-befor  + "");
        }
    }
}
