package com.telmeno.core.sensorsdata.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    /** The time in the pattern; a pattern SimpleDateFormat can't take gives the time in millis. */
    public static String formatTime(long time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (IllegalArgumentException e) {
            return String.valueOf(time);
        }
    }
}
