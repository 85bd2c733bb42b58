/*
 * Declares the factory an ad network component provides: given a context, the network's AdSource,
 * one position config item, a listener, the worker params and a position id, it returns the
 * AdLoader for that request.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** An ad network component's loader factory (found by name). */
public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                          AdWorkerParams params, String positionId);
}
