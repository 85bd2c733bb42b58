/*
 * Static wrapper around android.util.Log that writes only while the static enabled flag is set, at
 * verbose, debug, info, warn, error and wtf levels. Most methods name the log tag after the
 * caller's class, method and line, read from the thread's stack, with the public tag field as an
 * optional prefix. The *Lines methods pretty-print text that parses as JSON, split it into lines
 * and log each line between a leading and a trailing line, all under one tag. The flag starts
 * false, so nothing is logged until setEnabled is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log管理
 */
public class Logger {

    /**
     * Optional prefix for built tags; TextUtils.isEmpty treats null and "" alike, so either leaves
     * the tag as the caller location alone.
     */
    public static String tag = "";
    /**
     * Read by every logging method through isEnabled; it is written only by setEnabled.
     */
    private static boolean enabled;


    public static void debugLines(String data) {
        if (isEnabled()) {
            // The tag is built once, before splitting, so every line of one block carries the same
            // caller location and buildTag stays at the stack depth it expects.
            final String tag = buildTag();
            String[] lines = splitLines(data);
            Log.d(tag, StringDecoder.decode(""));
            for (String line : lines) {
                Log.d(tag, StringDecoder.decode("") + line);
            }
            Log.d(tag, StringDecoder.decode(""));
        }
    }


    public static void verbose(String message) {
        if (isEnabled()) {
            Log.v(buildTag(), message);
        }
    }


    /**
     * Uses the given tag as is, skipping buildTag and the tag prefix.
     */
    public static void errorWithTag(String tag, String message) {
        if (isEnabled()) {
            Log.e(tag, message);
        }
    }


    public static void warn(String message) {
        if (isEnabled()) {
            Log.w(buildTag(), message);
        }
    }


    public static void debug(String message) {
        if (isEnabled()) {
            Log.d(buildTag(), message);
        }
    }


    public static void verboseLines(String data) {
        if (isEnabled()) {
            final String tag = buildTag();
            String[] lines = splitLines(data);
            Log.v(tag, StringDecoder.decode(""));
            for (String line : lines) {
                Log.v(tag, StringDecoder.decode("") + line);
            }
            Log.v(tag, StringDecoder.decode(""));
        }
    }

    public static void error(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.e(buildTag(), message, throwable);
        }
    }


    public static void debugWithTag(String tag, String message) {
        if (isEnabled()) {
            Log.d(tag, message);
        }
    }


    public static void infoLines(String data) {
        if (isEnabled()) {
            final String tag = buildTag();
            String[] lines = splitLines(data);
            Log.i(tag, StringDecoder.decode(""));
            for (String line : lines) {
                Log.i(tag, StringDecoder.decode("") + line);
            }
            Log.i(tag, StringDecoder.decode(""));
        }
    }


    public static void info(String message) {
        if (isEnabled()) {
            Log.i(buildTag(), message);
        }
    }


    public static void wtf(String message) {
        if (isEnabled()) {
            Log.wtf(buildTag(), message);
        }
    }


    public static void wtfLines(String data) {
        if (isEnabled()) {
            final String tag = buildTag();
            String[] lines = splitLines(data);
            Log.wtf(tag, StringDecoder.decode(""));
            for (String line : lines) {
                Log.wtf(tag, StringDecoder.decode("") + line);
            }
            Log.wtf(tag, StringDecoder.decode(""));
        }
    }


    /**
     * 设置 LOG 开关；true 开启，false 时由 checkShellAvailable() 的结果决定
     *
     * @param enable 日志打印框架开关
     */
    public static void setEnabled(boolean enable) {
        // The || short-circuits, so the shell command runs only when enable is false, and it runs
        // again on each such call.
        Logger.enabled = enable || checkShellAvailable();
    }


    private static String[] splitLines(String data) {
        try {
            // Only JSONException is caught, so a null data throws NullPointerException here
            // instead of being logged.
            if (data.startsWith(StringDecoder.decode(""))) {
                // Re-serializes with a four-space indent; if parsing fails the JSONException is
                // swallowed and data keeps its original text.
                data = new JSONObject(data).toString(4);
            } else if (data.startsWith(StringDecoder.decode(""))) {
                data = new JSONArray(data).toString(4);
            }
        } catch (JSONException e) {
            // Ignore
        }

        // Falls back to "\n" when the property is unset; split treats the delimiter as a regular
        // expression.
        String delimiter = System.getProperty(StringDecoder.decode(""));
        if (delimiter == null) {
            delimiter = "\n";
        }
        return data.split(delimiter);
    }


    public static void verboseWithThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.v(buildTag(), message, throwable);
        }
    }


    public static void errorMessage(String message) {
        if (isEnabled()) {
            Log.e(buildTag(), message);
        }
    }


    public static void wtfWithThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.wtf(buildTag(), message, throwable);
        }
    }


    public static void debugWithThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.d(buildTag(), message, throwable);
        }
    }


    public static boolean isEnabled() {
        return enabled;
    }


    public static void warnWithThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.w(buildTag(), message, throwable);
        }
    }

    // 栈下标 4 为调用日志方法的位置
    private static String buildTag() {
        // Index 4 holds only while buildTag is called directly from a public Logger method that
        // the caller invoked; adding or removing a wrapper frame makes the tag name the wrong
        // method.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        String className = stackTraceElement.getClassName();
        // When the separator is absent, lastIndexOf returns -1, the substring starts at 0, and the
        // full class name is kept.
        String simpleName = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
        String methodName = stackTraceElement.getMethodName();
        // StackTraceElement gives a negative number when the line is unknown, and that number is
        // formatted into the tag as is.
        int lineNumber = stackTraceElement.getLineNumber();
        String builtTag = String.format(StringDecoder.decode(""), simpleName, methodName, lineNumber);
        // The prefix and the built tag are joined with a separator; an empty prefix returns the
        // built tag unchanged.
        return !TextUtils.isEmpty(tag) ? (tag + StringDecoder.decode("") + builtTag) : builtTag;
    }


    public static void infoWithThrowable(String message, Throwable throwable) {
        if (isEnabled()) {
            Log.i(buildTag(), message, throwable);
        }
    }


    public static void warnLines(String data) {
        if (isEnabled()) {
            final String tag = buildTag();
            String[] lines = splitLines(data);
            Log.w(tag, StringDecoder.decode(""));
            for (String line : lines) {
                Log.w(tag, StringDecoder.decode("") + line);
            }
            Log.w(tag, StringDecoder.decode(""));
        }
    }


    public static void errorLines(String data) {
        if (isEnabled()) {
            final String tag = buildTag();
            String[] lines = splitLines(data);
            Log.e(tag, StringDecoder.decode(""));
            for (String line : lines) {
                Log.e(tag, StringDecoder.decode("") + line);
            }
            Log.e(tag, StringDecoder.decode(""));
        }
    }

    /**
     * 执行一条命令，比较其输出的第一行与预期值
     *
     * @return 相同返回 true，否则或出错时返回 false
     */
    public static boolean checkShellAvailable() {
        try {
            // Any exception, such as an IOException from exec, is printed and leads to the false
            // return below.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
            BufferedReader br = new BufferedReader(inputStreamReader);
            // Only the first line of the command's standard output is read; no output gives null.
            String line = br.readLine();
            // Calling equals on the constant makes a null line compare false instead of throwing.
            return StringDecoder.decode("").equals(line);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
