package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** The ad-code share pool: loaded ads by ad code, shared by the positions that use the same code. */
public interface IADCodeSharePoolOperate extends ICacheOperate {
    AdLoader getADCodeSharePoolCache(String codePositionId);

    AdLoader getADCodeSharePoolJustReadNoShow(String codePositionId);

    boolean ADCodeSharePoolHasCache(String codePositionId);

    boolean hasAdCacheInSharePool(String adWorkerNormalCachePoolKey, String keyOfPositionId);

    void putADCodeSharePoolCache(String codePositionId, AdLoader adLoader);

    void removeADCodeSharePoolCache(String codePositionId, AdLoader adLoader);

    void ADCodeSharePoolClearCache(String codePositionId);
}
