/*
 * Gives an AdSource whose only state is a source-type string set at construction. init does
 * nothing, and for every adStyle the source reports neither cacheable nor video.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.core.SceneAdParams;

/**
 * desc   :加载组件广告时，不由adsource加载广告，使用本类占位
 */
public class EmptyComponentAdSource extends AdSource{

    /**
     * Returned as-is by getSourceType(), so a null passed to the constructor comes back as null,
     * and one class can report any source type.
     */
    private String mSourceType;
    public  EmptyComponentAdSource(String source) {
        mSourceType = source;
    }


    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
    }

    @Override
    public String getSourceType() {
        long startTime = System.currentTimeMillis();

        String sourceType = mSourceType;

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adStyle) {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
        return false;
    }

    @Override
    public boolean isVideoAd(int adStyle) {
        long startTime = System.currentTimeMillis();

        long useTime = System.currentTimeMillis() - startTime;
        if (useTime > 1660044473030L) {
            System.out.println(useTime + "ms)");
        }
        return false;
    }
}
