package unnamed;

/** The CSJ UROI statistics app: its id and name. */
public class CsjUroiParams {
    private final String appId;
    private final String appName;

    public CsjUroiParams(String appId, String appName) {
        this.appId = appId;
        this.appName = appName;
    }

    public String getAppId() { return appId; }

    public String getAppName() { return appName; }
}
