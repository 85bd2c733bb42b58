/*
 * Static helpers that keep ad and dialog bookkeeping in a preference store opened through
 * SharePrefenceUtils, which each call constructs anew. They keep several wall-clock timestamps
 * (first app open, ad click, auto-shown dialog, a current-time stamp), a per-day counter, an
 * auto-shown dialog flag and a protect-time value. The counter is written by saveLimitNumByDay,
 * lowered by countLimitNumByDay and tested by isLimitTotalNumByDay. resetAutoShowDialog clears the
 * dialog flag by comparing its saved timestamp with the current time. Some getters substitute
 * defaults for non-positive stored values.
 */
package com.telmeno.core.adcore.utils.ap;

import android.content.Context;

import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import java.text.SimpleDateFormat;

import unnamed.StringDecoder;

public class ParamUtils {

    /**
     * Read, then write, as two separate store calls, lowering the count by one: 3 becomes 2. Past
     * zero it keeps going (0 becomes -1), and isLimitTotalNumByDay still counts that as reached.
     */
    public static void countLimitNumByDay(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        saveLimitNumByDay(context, getLimitNumByDay(context) - 1);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static long getAutoShowDialogTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1660044473119L) {
            System.out.println("" + j2 + "");
        }
        return j;
    }

    public static long getClickAdTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1660044473119L) {
            System.out.println("" + j2 + "");
        }
        return j;
    }

    public static long getCurrentTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1660044473119L) {
            System.out.println("" + j2 + "");
        }
        return j;
    }

    public static long getFirstOpenAppTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Math.max clamps a negative stored value to 0, so callers see either 0 or a positive
        // millisecond time.
        long max = Math.max(new SharePrefenceUtils(context, StringDecoder.decode("")).getLong(StringDecoder.decode("")), 0L);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
        return max;
    }

    public static int getInstallHourFromFirstOpen(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long firstOpenAppTime = getFirstOpenAppTime(context);
        // A result of 0 means no usable first-open time, so the method returns 0 hours rather than
        // counting from the epoch.
        if (firstOpenAppTime <= 0) {
            long j = System.currentTimeMillis() - currentTimeMillis;
            if (j > 1660044473119L) {
                System.out.println("" + j + "");
            }
            return 0;
        }
        // Elapsed milliseconds become whole hours, truncated. For example, 9,000,000 ms is 9,000
        // s, which is 2.5 h and returns 2.
        int hours = (int) (((System.currentTimeMillis() - firstOpenAppTime) / 1000) / 3600);
        long j2 = System.currentTimeMillis() - currentTimeMillis;
        if (j2 > 1660044473119L) {
            System.out.println("" + j2 + "");
        }
        return hours;
    }

    public static int getLimitNumByDay(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = new SharePrefenceUtils(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
        return i;
    }

    public static int getProtectTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        int i = new SharePrefenceUtils(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));
        // A stored value of zero or below falls back to 86400; for example, a stored 0 or -5 both
        // return 86400.
        if (i <= 0) {
            i = 86400;
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "");
        }
        return i;
    }

    public static boolean isAutoShowedDialog(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = new SharePrefenceUtils(context, StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
        return z;
    }

    public static boolean isLimitTotalNumByDay(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The limit counts as reached once the counter is at or below zero: 1 gives false, while 0
        // or -1 give true.
        boolean z = getLimitNumByDay(context) <= 0;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
        return z;
    }

    public static void resetAutoShowDialog(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long autoShowDialogTime = getAutoShowDialogTime(context);
        // With no positive saved time, the flag is cleared outright.
        if (autoShowDialogTime <= 0) {
            saveAutoShowDialog(context, false);
        } else {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
                // The flag is cleared only when the saved time and the current time format to
                // different strings under the decoded pattern. Equal strings leave it set.
                if (!simpleDateFormat.format(Long.valueOf(autoShowDialogTime)).equals(simpleDateFormat.format(Long.valueOf(System.currentTimeMillis())))) {
                    saveAutoShowDialog(context, false);
                }
            } catch (Exception unused) {
            }
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveAutoShowDialog(Context context, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // The flag is written first, then the time is refreshed. Saving either true or false moves
        // the timestamp that resetAutoShowDialog compares to now.
        new SharePrefenceUtils(context, StringDecoder.decode("")).putBoolean(StringDecoder.decode(""), z);
        saveAutoShowDialogTime(context);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveAutoShowDialogTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the current wall-clock milliseconds, which getAutoShowDialogTime and
        // resetAutoShowDialog later read.
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveClickAdTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveCurrentTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        new SharePrefenceUtils(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), System.currentTimeMillis());
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveFirstOpenAppTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(context, StringDecoder.decode(""));
        // The write happens only when the value read is zero or negative, so a positive value read
        // there blocks any overwrite.
        if (sharePrefenceUtils.getLong(StringDecoder.decode("")) <= 0) {
            sharePrefenceUtils.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveLimitNumByDay(Context context, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stored exactly as given, with no clamping; countLimitNumByDay passes the read value
        // minus one.
        new SharePrefenceUtils(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), i);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473119L) {
            System.out.println("" + j + "");
        }
    }

    public static void saveProtectTime(Context context, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stored as given; a value of zero or below later makes getProtectTime return 86400.
        new SharePrefenceUtils(context, StringDecoder.decode("")).putInt(StringDecoder.decode(""), i);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1660044473118L) {
            System.out.println("" + j + "");
        }
    }
}
