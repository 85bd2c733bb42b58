package com.telmeno.core.adcore.core.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** The loaders built directly for a source type and ad type (what SceneSdkProcessor generates from @AutoAdLoader). */
public class AdLoaderCreateHandle {

    public static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                        AdWorkerParams params, String positionId) {
        return null;
    }
}
