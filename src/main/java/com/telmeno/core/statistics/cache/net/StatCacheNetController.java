package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.telmeno.core.base.net.NetSeverUtils;

/** The statistics events of the SDK, cached and uploaded in batches to the statistics host. */
public class StatCacheNetController extends BaseStatNetController {

    private static final String PATH_UPLOAD = "statistics/batch";

    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        return NetSeverUtils.getHostXmsensors();
    }

    @Override
    public String getUrl() {
        return getUrl(PATH_UPLOAD);
    }
}
