package unnamed;

/**
 * Stand-in for the infoc analytics reporter, whose server can't be had here. Nothing configures it, so
 * {@code config} stays null and MyJobService asks to be rescheduled; nothing is cached, so a report of the cached
 * data finishes at once.
 */
public final class InfocReporter {
    private static final InfocReporter INSTANCE = new InfocReporter();

    public Object config;

    private InfocReporter() {}

    public static InfocReporter getInstance() {
        return INSTANCE;
    }

    public void reportCachedData(ReportCallback callback) {
        callback.onReportFinished();
    }

    public void scheduleJob() {
    }
}
