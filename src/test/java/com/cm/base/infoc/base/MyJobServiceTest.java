/*
 * Checks under Robolectric that a job scheduled with this service as target stays pending with
 * that service named. It then calls onStartJob by hand and waits for the service to report the job
 * finished and ask for a reschedule.
 */
package com.cm.base.infoc.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void scheduledJobRunsAndAsksToBeRescheduledWhileTheReporterIsNotSetUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Id 7 is used again below to fetch the pending job; the minimum latency gives the job the
        // constraint that build() requires.
        JobInfo job = new JobInfo.Builder(7, new ComponentName(context, MyJobService.class))
                .setMinimumLatency(1000).build();
        assertEquals(JobScheduler.RESULT_SUCCESS, scheduler.schedule(job));
        JobInfo pending = scheduler.getPendingJob(7);
        assertEquals(MyJobService.class.getName(), pending.getService().getClassName());

        MyJobService service = Robolectric.setupService(MyJobService.class);
        JobParameters params = new JobParameters(null, null, pending.getId(), pending.getExtras(), new Bundle(),
                null, 0, false, false, false, null, null, null);
        // True means work goes on after returning, so the finish is awaited below.
        assertTrue(service.onStartJob(params));
        ShadowJobService shadow = shadowOf(service);
        // Polls at most 200 times, idling the main looper and sleeping 10 ms, about 2 s in all.
        for (int i = 0; i < 200 && !shadow.getIsJobFinished(); i++) {
            shadowOf(context.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shadow.getIsJobFinished());
        assertTrue(shadow.getIsRescheduleNeeded());
    }
}
