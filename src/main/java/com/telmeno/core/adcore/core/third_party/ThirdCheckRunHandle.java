/*
 * Decides whether a Runnable is intercepted by handing it to an IThirdChecker built from the
 * launch page checker type in SceneAdSdk's params. The checker sits in a static field shared by
 * every caller, so after the first successful creation all calls reuse it. A null runnable,
 * missing params or a checker that could not be created all yield false.
 */
package com.telmeno.core.adcore.core.third_party;

import com.telmeno.core.adcore.core.SceneAdSdk;

public class ThirdCheckRunHandle {
    /**
     * Stays null after a failed creation, so creation is attempted again on each later call.
     */
    private static IThirdChecker<Runnable> sThirdPartyChecker;
    public static boolean interceptRun(Runnable runnable){
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473108L) {
                System.out.println(costTime+"ms)");
            }
            return false;
        }
        // create the configured launch page checker once, on first use
        if (sThirdPartyChecker == null){
            if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null){
                try {
                    sThirdPartyChecker = SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
                } catch (Exception ignore){
                }
            }
        }
        if (sThirdPartyChecker != null){
            boolean result = sThirdPartyChecker.interceptRun(runnable);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1660044473108L) {
                System.out.println(costTime+"ms)");
            }
            return result;
        }

        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1660044473108L) {
            System.out.println(costTime+"ms)");
        }
        return false;
    }

}
