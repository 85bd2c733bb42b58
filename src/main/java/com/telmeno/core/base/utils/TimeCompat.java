/*
 * Supplies a clock that follows a server time once one is set: updateCurrentTime pairs that time
 * with the device's monotonic elapsed time, and currentTimeMillis adds the elapsed time since.
 * isSameDay compares two millisecond timestamps by calendar day, using a day boundary at 16:00
 * UTC.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class TimeCompat {

    private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);
    private static final long ONE_HOUR = TimeUnit.HOURS.toMillis(1);

    /**
     * Integer.MIN_VALUE marks "no server time yet"; both fields are set together in
     * updateCurrentTime.
     */
    private static long sCurrentServiceTime = Integer.MIN_VALUE;
    private static long sCurrentLocalTime = Integer.MIN_VALUE;

    public static long currentTimeMillis() {
        // Until a server time is recorded, this falls back to the device wall clock.
        if (sCurrentServiceTime == Integer.MIN_VALUE || sCurrentLocalTime == Integer.MIN_VALUE) {
            return System.currentTimeMillis();
        }
        // elapsedRealtime is monotonic, so changing the device clock does not shift the result.
        // Example: a server time of 1_000_000 set at elapsed 5_000, read at elapsed 8_000, gives
        // 1_003_000.
        return sCurrentServiceTime + (SystemClock.elapsedRealtime() - sCurrentLocalTime);
    }

    public static void updateCurrentTime(long timeMills) {
        sCurrentServiceTime = timeMills;
        sCurrentLocalTime = SystemClock.elapsedRealtime();
    }

    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        // Rounds each timestamp down to its UTC midnight.
        long day1 = timeMillis1 / ONE_DAY * ONE_DAY;
        long day2 = timeMillis2 / ONE_DAY * ONE_DAY;
        // Timestamps at or after 16:00 UTC count as the next day, so days run from 16:00 UTC,
        // which is midnight at UTC+8. Example: 15:59 and 16:00 UTC on the same date give false.
        if ((timeMillis1 % ONE_DAY) / ONE_HOUR >= 16) {
            day1 += ONE_DAY;
        }
        if ((timeMillis2 % ONE_DAY) / ONE_HOUR >= 16) {
            day2 += ONE_DAY;
        }
        return day1 == day2;
    }
}
