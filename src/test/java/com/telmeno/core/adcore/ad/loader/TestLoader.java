/*
 * Subclasses AdLoader so a test can fill a loader and show it at once without any network, put it
 * in the cache pool, count its shows in a public field, and age it by setting its cache time.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.EmptyAdSource;

/** Test helper: a network loader whose network always has an ad. */
public class TestLoader extends AdLoader {
    public int shows;
    /**
     * Any negative value defers to the superclass cache time; a test sets a timestamp here to make
     * the cached ad look old.
     */
    public long cacheTime = -1;

    public TestLoader(Context context, String positionId, int positionType) {
        super(context, new EmptyAdSource(), item(positionId, positionType), null, null, "pos");
    }

    static PositionConfigBean.PositionConfigItem item(String adId, int positionType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdPositionType(positionType);
        item.setAdPlatform("");
        return item;
    }

    @Override
    public void loadAfterInit() {
        // Answers through adListener straight away, so the loader reports loaded without asking
        // any network.
        adListener.onAdLoaded();
    }

    @Override
    public void doShow(Activity activity) {
        shows++;
        adListener.onAdShowed();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public long getCacheTime() {
        return cacheTime >= 0 ? cacheTime : super.getCacheTime();
    }

    @Override
    public AdSource getSource() {
        return source;
    }
}
