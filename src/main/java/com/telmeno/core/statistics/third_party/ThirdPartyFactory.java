/*
 * Returns the third-party statistics object named by the SDK params, creating it by reflection the
 * first time. When no class is set or creating it fails, a do-nothing instance is returned. The
 * method is synchronized, so at most one instance is created and cached.
 */
package com.telmeno.core.statistics.third_party;

import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;
import com.telmeno.core.base.utils.log.LogUtils;

/** The app's third-party statistics uploader named in the params (none: events stop here). */
public class ThirdPartyFactory {

    /**
     * Shared do-nothing uploader; it is returned but never cached.
     */
    private static final IThirdPartyStatistics NONE = (context, event, properties) -> { };
    private static IThirdPartyStatistics sStatistics;

    public static synchronized IThirdPartyStatistics getStatistics() {
        if (sStatistics == null) {
            SceneAdParams params = SceneAdSdk.getParams();
            Class<? extends IThirdPartyStatistics> cls = params != null ? params.getThirdPartyStatisticsClass() : null;
            // A missing class is not cached, so a later call checks again, for example after
            // params are set.
            if (cls == null) {
                return NONE;
            }
            try {
                // newInstance needs a public no-argument constructor; any exception is logged and
                // NONE is returned, and the next call tries again.
                sStatistics = cls.newInstance();
            } catch (Exception e) {
                LogUtils.loge(null, e);
                return NONE;
            }
        }
        return sStatistics;
    }
}
