package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The high-ecpm pool: loaded ads by position type, taken by any position of that type. */
public interface IHighEcpmCachePoolOperate extends ICacheOperate {
    AdLoader getHighEcpmPoolCache(String positionType);

    AdLoader getHighCacheJustReadNoShow(String positionType);

    boolean highEcpmPoolHasCache(String positionType);

    void putHighEcpmPoolCache(String positionType, AdLoader adLoader);

    void removeHighEcpmPoolCache(String positionType, AdLoader adLoader);

    void highEcpmPoolClearCache(String positionType);
}
