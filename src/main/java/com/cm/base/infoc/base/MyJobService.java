/*
 * Runs on Android 5.0 and later as a JobScheduler job. onStartJob hands the job parameters to a
 * JobTask on a background thread. The task asks InfocReporter to send cached data and calls
 * jobFinished when that report completes, or at once if the reporter has no config. onStopJob
 * cancels the running task.
 */
package com.cm.base.infoc.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

import unnamed.InfocLog;
import unnamed.InfocReporter;
import unnamed.ReportCallback;

/**
 * 在Android 5.0以上的版本通过jobschedule检查并上报缓存数据
 */
@TargetApi(21)
public class MyJobService extends JobService {
    /**
     * Holds only the latest task: each onStartJob replaces it, so onStopJob cancels just that one.
     */
    private JobTask task;

    @Override
    public boolean onStartJob(JobParameters params) {
        InfocLog.debug("onStartJob");
        task = new JobTask();
        task.execute(params);
        // Returning true tells the system that work continues off the main thread, so JobTask must
        // call jobFinished later.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        InfocLog.debug("onStopJob");
        if (task != null) {
            task.cancel(true);
        }
        return true;
    }

    public final class JobTask extends AsyncTask<JobParameters, Void, Void> {
        private JobTask() {}

        @Override
        public final Void doInBackground(final JobParameters... params) {
            final InfocReporter instance = InfocReporter.getInstance();
            /*未成功初始化时结束本次任务并要求重新调度*/
            if (instance.config == null) {
                InfocLog.error("初始化失败，关闭jobschedule");
                jobFinished(params[0], true);
                return null;
            }
            InfocLog.debug("jobschedule事件检查缓存数据");
            instance.reportCachedData(new ReportCallback() {
                @Override
                public final void onReportFinished() {
                    InfocLog.debug("jobschedule执行上报完成");
                    // From Android N the job is finished with reschedule requested and then
                    // scheduled again through scheduleJob; below N it finishes with no reschedule.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        jobFinished(params[0], true);
                        instance.scheduleJob();
                    } else {
                        jobFinished(params[0], false);
                    }
                }
            });
            return null;
        }
    }
}
