/*
 * Logging contract with settings accessors (init, getSettings, setSettings, and withSettings,
 * which returns a Logger) and many level-named log methods. Several of those take trailing
 * varargs, and four accept a Throwable.
 */
package unnamed;

public interface Logger {
    /**
     * Returns a Logger, unlike setSettings, which returns nothing; the interface does not say
     * whether the same instance comes back.
     */
    Logger withSettings(LoggerSettings settings);
    void setSettings(LoggerSettings settings);
    LoggerSettings init();
    LoggerSettings getSettings();
    void logVerbose(String message);
    void logInfo(String tag, String msg, Object... args);
    void logDebug(String msg, Object... args);
    void logWarning(String tag, String msg, Object... args);
    void logError(Throwable throwable);
    void logErrorWithMessage(String msg, Throwable throwable);
    void logMessage(String msg, Object... args);
    void logTrace(String tag, String msg, Object... args);
    void logNotice(String tag, Object... args);
    void logStatus(String tag, String msg);
    void logCritical(String tag, String msg, Object... args);
    void logFatal(String tag, Object... args);
    void logWtf(String tag);
    void logDetail(String tag, String msg, Object... args);
    void logSuccess(String msg, Object... args);
    void logEvent(String tag, String msg);
    void logAlert(String tag, Object... args);
    void logSecure(String tag, String msg, Object... args);
    /**
     * Here the cause comes after the tag, while logExceptionWithMessage takes the cause first, so
     * check the argument order at call sites.
     */
    void logWithCause(String tag, Throwable cause, String msg, Object... args);
    void logExceptionWithMessage(Throwable cause, String tag, Object... args);
}
