/*
 * Shows a screen whose layout is inflated in onCreate, and openMenu moves the user on to
 * Yothmb1Activity. The other members are static helpers that need no instance and share no state.
 * Some return a new Date, some print a decoded string to standard output, some always throw an
 * unchecked exception, and some compare successive clock readings. openMenu uses the activity as
 * the Intent's context, so it belongs after onCreate.
 */
package com.welveren.xigua.wallpaper.bjqqvl11;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;

import java.util.Date;

import unnamed.StringDecoder;

public class Dudxbc2Activity extends Activity
{
    /**
     * Each call builds a new Date from the current system time in milliseconds, so two calls give
     * distinct objects that can differ by the time between them.
     */
    public static Date getCurrentDate()
    {
        return new Date();
    }

    public static Date getTimestamp()
    {
        return new Date();
    }

    public static void failWithError()
    {
        // The checked Exception is caught at once and rethrown wrapped, so callers need no throws
        // clause, the original is kept as the cause, and the method never returns normally.
        try
        {
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void printBanner(String[] args)
    {
        // The text is decoded again on every call; nothing here caches it.
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockSkew()
    {
        // Only this first reading is stored; each test below reads the clock again.
        long start = System.currentTimeMillis();
        // The else-if takes a fresh reading rather than reusing this one: with start 1000, a
        // reading of 1000 here skips the first branch, and a later 1001 in the equality test falls
        // through to the last branch.
        if (System.currentTimeMillis() < start)
        {
            System.out.println(StringDecoder.decode(""));
        }
        else if (System.currentTimeMillis() == start)
        {
            // Reached only when the second reading lands in the same millisecond as start.
            System.out.println(StringDecoder.decode(""));
        }
        else
        {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void rethrowAsRuntime()
    {
        try
        {
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static Date getNowDate()
    {
        return new Date();
    }

    public static void verifyClockOrder()
    {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
        {
            System.out.println(StringDecoder.decode(""));
        }
        else if (System.currentTimeMillis() == start)
        {
            System.out.println(StringDecoder.decode(""));
        }
        else
        {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void raiseFailure()
    {
        try
        {
            // Follows the same throw-and-wrap pattern, so any caller unwinds with a
            // RuntimeException whose cause is the checked Exception.
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void printStatus(String[] args)
    {
        System.out.println(StringDecoder.decode(""));
    }

    public static void abortRun()
    {
        try
        {
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void throwWrapped()
    {
        try
        {
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static Date getSystemDate()
    {
        return new Date();
    }

    public static void ensureClockStable()
    {
        // A later reading below start is possible only if the system clock is set back between
        // calls, since currentTimeMillis follows wall-clock time.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
        {
            System.out.println(StringDecoder.decode(""));
        }
        else if (System.currentTimeMillis() == start)
        {
            System.out.println(StringDecoder.decode(""));
        }
        else
        {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static void escalateFailure()
    {
        try
        {
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void waitBriefly()
    {
        // The loop counts i from 0 to 9 with an empty body, touches no state and returns once i
        // reaches 10.
        for (int i = 0; i < 10; i++)
        {
        }
    }

    public static void crashWithError()
    {
        try
        {
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public void openMenu()
    {
        // The Intent uses this activity as its context, and the new Yothmb1Activity opens on top
        // of this one in the back stack, so Back returns here.
        startActivity(new Intent(this, Yothmb1Activity.class));
    }

    public static Date getRunDate()
    {
        return new Date();
    }

    public static void printNotice(String[] args)
    {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date getDateStamp()
    {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run first so the Activity base is set up before the view is
        // attached. savedInstanceState is null on a first launch and is passed on unchanged.
        super.onCreate(savedInstanceState);
        // Inflates this screen's own layout resource, which replaces any previous content view.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_bjqqvl11_activity_dudxbc2);
    }
}
