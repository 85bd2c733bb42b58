package unnamed;

/** Stand-in for the infoc reporter's callback: told when a report of the cached data has finished. */
public interface ReportCallback {
    void onReportFinished();
}
