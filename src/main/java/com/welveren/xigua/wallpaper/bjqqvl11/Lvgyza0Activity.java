/*
 * Shows a screen with its own layout and offers openNextScreen to launch ThirdScreenActivity from
 * the screens package. Around it sit static helpers with no shared state. Some give a new Date for
 * the moment of the call, some print a decoded string, some throw an unchecked exception, some
 * compare clock readings and some run a short empty loop. The launch method builds its Intent from
 * the activity, so it needs a created instance, unlike the static helpers.
 */
package com.welveren.xigua.wallpaper.bjqqvl11;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welveren.xigua.wallpaper.R;
import com.welveren.xigua.wallpaper.screens.ThirdScreenActivity;

import java.util.Date;

import unnamed.StringDecoder;

public class Lvgyza0Activity extends Activity
{
    public static void failWithError()
    {
        try
        {
            // Throwing and catching in one method turns the checked Exception into an unchecked
            // one, so the caller sees a RuntimeException with this Exception as its cause.
            throw new Exception(StringDecoder.decode(""));
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void printBanner(String[] args)
    {
        // Prints one line to standard output; on Android that stream usually goes to the system
        // log rather than the screen.
        System.out.println(StringDecoder.decode(""));
    }

    public static void checkClockSkew()
    {
        // The branch depends on the clock advancing between separate reads: equal readings mean
        // the calls shared a millisecond, a smaller one means the clock moved back.
        long start = System.currentTimeMillis();
        // The equality test below reads the clock a third time, so a value that passes this test
        // (for example 1000 against a start of 1000) can still reach the last branch if the next
        // read gives 1001.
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

    public static Date getCurrentDate()
    {
        // Every call allocates a new Date, so callers that change the returned object don't affect
        // other callers.
        return new Date();
    }

    public static void raiseFailure()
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

    public static void printStatus(String[] args)
    {
        System.out.println(StringDecoder.decode(""));
    }

    public static void ensureClockStable()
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

    public static Date getTimestamp()
    {
        return new Date();
    }

    public static void spinOnce()
    {
        // The counter goes from 0 to 9 with nothing in the body, so the method's only result is
        // returning after ten iterations.
        for (int i = 0; i < 10; i++)
        {
        }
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

    public static Date getSystemDate()
    {
        return new Date();
    }

    public static void printNotice(String[] args)
    {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printHeader(String[] args)
    {
        System.out.println(StringDecoder.decode(""));
    }

    public static void printFooter(String[] args)
    {
        System.out.println(StringDecoder.decode(""));
    }

    public static Date getRunDate()
    {
        return new Date();
    }

    public void openNextScreen()
    {
        // Starting ThirdScreenActivity with this activity as context pushes it onto the current
        // task, leaving this screen below it in the back stack.
        startActivity(new Intent(this, ThirdScreenActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The base class must be initialized before the content view is set, so this call comes
        // first.
        super.onCreate(savedInstanceState);
        // Each screen in the package uses its own layout resource, and this is the one for this
        // activity.
        setContentView(R.layout.xiguawallpaperrelease_com_welveren_xigua_wallpaper_bjqqvl11_activity_lvgyza0);
    }

    public static void waitBriefly()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    public static void pauseShortly()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

    public static void idleTick()
    {
        for (int i = 0; i < 10; i++)
        {
        }
    }

}
