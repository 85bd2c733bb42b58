/*
 * Reports the eCPM of ad loads whose position type is 5. For such a loader it passes the position
 * type, source type, position id and the loader's eCPM to ARPUCenter. When ARPUCenter invokes the
 * lambda with an eCPM value, that value is logged and its string form is sent to the callback.
 * When the callback runs depends on ARPUCenter, not on this method. The class keeps no state, and
 * heartbeats are ignored.
 */
package com.telmeno.core.adcore.core.behavior;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.aurp.ARPUCenter;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * feature: 记录开屏ecpm
 */
public class SplashEcpmBehavior implements IAchieveBehavior{
    private static final String TAG = StringDecoder.decode("");

    @Override
    public int BEHAVIOR_CODE() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473103L) {
            System.out.println(elapsed + "");
        }
        // 6 sets this apart from the video count (5) and video eCPM (7) behaviors in this package.
        return 6;
    }

    @Override
    public void behaviorRecord(AdLoader loader, RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader reports nothing.
        if(loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1660044473103L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Loaders of any other position type fall through without reporting.
        if(loader.getPositionType() == 5 ){
            // The id is read once, before the request, so the lambda logs the id the loader had at
            // call time.
            final String positionId = loader.getPositionId();
            // getSource() is dereferenced directly, so a loader with a null source throws here
            // before any request is made.
            ARPUCenter.getInstance().getRevealAllTheDetailsEcpmTryFromRemote(loader.getPositionType(), loader.getSource().getSourceType(),
                    positionId, loader.getEcpm(), ecpm -> {
                        long callbackStartMillis = System.currentTimeMillis();
                        LogUtils.logd(TAG, StringDecoder.decode("") + positionId);
                        LogUtils.logd(TAG, StringDecoder.decode("") + ecpm.toString());
                        // ecpm is dereferenced with toString(), so a null value handed to the
                        // lambda throws inside the callback.
                        requestCommonBehavior.requestCommonBehavior(ecpm.toString());
                        long callbackElapsed = System.currentTimeMillis() - callbackStartMillis;
                        if (callbackElapsed > 1660044473103L) {
                            System.out.println(callbackElapsed + "");
                        }
                    });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473103L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void behaviorRecordOnHeartbeat(RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473103L) {
            System.out.println(elapsed + "");
        }
    }
}
