/*
 * Reports the eCPM of video ad loads whose position type is 6 or 4. For such a loader it passes
 * the position type, source type, position id and the loader's eCPM to ARPUCenter. When ARPUCenter
 * invokes the lambda with a value, the value is logged and its string form is sent to the
 * callback. The class holds no state, and heartbeats do nothing.
 */
package com.telmeno.core.adcore.core.behavior;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.aurp.ARPUCenter;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * feature: 记录激励视频ecpm
 */
public class VideoEcpmBehavior implements IAchieveBehavior{
    private final static String TAG = StringDecoder.decode("");

    @Override
    public int BEHAVIOR_CODE() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473104L) {
            System.out.println(elapsed + "");
        }
        return 7;
    }

    @Override
    public void behaviorRecord(AdLoader loader, RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader produces no request and no report.
        if(loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1660044473103L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        int positionType = loader.getPositionType();
        // Only types 6 and 4 are reported, the same filter VideoCountBehavior uses; other types
        // return without a request.
        if(positionType == 6 || positionType == 4){
            // getSource() is dereferenced without a check, so a null source throws before the
            // request.
            ARPUCenter.getInstance().getRevealAllTheDetailsEcpmTryFromRemote(loader.getPositionType(), loader.getSource().getSourceType(),
                    loader.getPositionId(), loader.getEcpm(), ecpm -> {
                        long callbackStartMillis = System.currentTimeMillis();
                        // Unlike the splash behavior, the id is read inside the lambda, so it
                        // reflects the loader's state when the callback runs, not when the request
                        // was made.
                        final String positionId = loader.getPositionId();

                        LogUtils.logd(TAG, StringDecoder.decode("") + positionId);
                        LogUtils.logd(TAG, StringDecoder.decode("") + ecpm.toString());
                        // A null ecpm would throw here on toString().
                        requestCommonBehavior.requestCommonBehavior(ecpm.toString());
                        long callbackElapsed = System.currentTimeMillis() - callbackStartMillis;
                        if (callbackElapsed > 1660044473104L) {
                            System.out.println(callbackElapsed + "");
                        }
                    });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473104L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void behaviorRecordOnHeartbeat(RequestCommonBehavior requestCommonBehavior) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044473104L) {
            System.out.println(elapsed + "");
        }
    }
}
