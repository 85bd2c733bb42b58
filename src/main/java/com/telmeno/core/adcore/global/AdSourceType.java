package com.telmeno.core.adcore.global;

/** What kind of ad a loader gives. */
public enum AdSourceType {
    ERROR, OTHER, FEED, BANNER, SPLASH, INTERACTION, REWARD_VIDEO, FULL_VIDEO
}
