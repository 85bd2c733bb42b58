package com.telmeno.core.adcore.ad.loader.config;

/** An ad network's ids the server hands out (dynamic ids). */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public String appWebKey;

    @Override
    public String toString() {
        return "AdSourceIDConfig{platform=" + platform + ", appId=" + appId + ", appKey=" + appKey + '}';
    }
}
