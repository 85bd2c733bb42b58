package com.telmeno.core.base.common.ad;

/** A request for an ad at one position (the position id the server configures), with where it came from. */
public class SceneAdRequest {
    private final String adPosition;
    private String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public SceneAdRequest(String adPosition, SceneAdPath adPath) {
        this.adPosition = adPosition;
        this.adPath = adPath;
    }

    public String getAdPosition() { return adPosition; }

    /** The scene ad id is the position id. */
    public String getSceneAdIdInt() { return adPosition; }

    public String getAdProductId() { return adProductId; }

    public void setAdProductId(String adProductId) { this.adProductId = adProductId; }

    public SceneAdPath getAdPath() { return adPath; }

    public void setAdPath(SceneAdPath adPath) { this.adPath = adPath; }

    public String getActivityEntrance() { return adPath != null ? adPath.getActivityEntrance() : null; }

    public String getActivitySource() { return adPath != null ? adPath.getActivitySource() : null; }
}
