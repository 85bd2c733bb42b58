/*
 * Runs a five-second CountDownTimer that ticks every 500 ms and calls the callback on each tick.
 * The static factory builds and starts the timer in one step, so the instance it returns is
 * already running. onDestroy cancels the timer.
 */
package com.telmeno.core.adcore.utils.common;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.TaskCountdownCallback;

/**
 *
 * 公用CountDownTimer
 *
 * 用法：TaskCountdownUtil.startCountDownTimer(outResult -> {})
 *
 * 在onDestroy中添加taskCountdownTimer.onDestroy() 释放资源
 */
public class TaskCountdownUtil {

    private CountDownTimer countDownTimer;
    //默认5秒
    private final static long DURATION = TimeUnit.SECONDS.toMillis(5);

    public static TaskCountdownUtil startCountDownTimer(TaskCountdownCallback countdownCallback) {
        return new TaskCountdownUtil(countdownCallback);
    }

    private TaskCountdownUtil(final TaskCountdownCallback callback) {
        countDownTimer = new CountDownTimer(DURATION, 500) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Passes 0 on every tick; the remaining time is not forwarded, and nothing is
                // reported on finish.
                callback.onCountdown(0);
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    public void onDestroy() {
        // The constructor always sets the timer, so this guard only matters if the field is
        // changed later.
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
    }

}
