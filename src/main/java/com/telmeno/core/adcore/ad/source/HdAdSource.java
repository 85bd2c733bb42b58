/*
 * Describes an always-cacheable, non-video ad source with a fixed type string. Its initialization
 * is reported as succeeded at construction time rather than in init.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.SceneAdParams;

import unnamed.StringDecoder;

public class HdAdSource extends AdSource {

    /**
     * Calling the inherited initSucceed() here makes the success step run as soon as the object
     * exists, before init is ever called.
     */
    public HdAdSource() {
        initSucceed();
    }

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "");
        }
    }

    @Override
    public String getSourceType() {
        long startTime = System.currentTimeMillis();

        String sourceType = StringDecoder.decode("");

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adStyle) {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "");
        }
        return true;
    }

    @Override
    public boolean isVideoAd(int adStyle) {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "");
        }
        return false;
    }
}
