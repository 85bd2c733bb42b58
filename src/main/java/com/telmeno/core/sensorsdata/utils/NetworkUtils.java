/*
 * Maps the device's current network type, as reported by the blankj utilcode NetworkUtils, to a
 * label string for each kind of connection. The Wi-Fi, 4G, 3G, 2G, unknown and no-network cases
 * return their label directly. The Ethernet and default cases store their label in loc and leave
 * the switch to reach the shared return at the end. Each label is decoded on every call rather
 * than cached.
 */
package com.telmeno.core.sensorsdata.utils;

import android.content.Context;

import unnamed.StringDecoder;

/**
 * 获取当前网络状态
 */
public class NetworkUtils {

    public static String networkType(final Context context) {
        long timePoint = System.currentTimeMillis();
        String loc;
        // The fully qualified name is needed because this class has the same simple name as the
        // library class it calls.
        com.blankj.utilcode.util.NetworkUtils.NetworkType type = com.blankj.utilcode.util.NetworkUtils.getNetworkType();
        switch (type) {
            // This case breaks out of the switch instead of returning, so it ends at the final
            // return of loc.
            case NETWORK_ETHERNET:
                loc = StringDecoder.decode("");
                long timePoint2 = System.currentTimeMillis();
                if (timePoint2 - timePoint > 1660044473187L) {
                    System.out.println((timePoint2 - timePoint) + "");
                }
                break;
            case NETWORK_WIFI:
                String result = StringDecoder.decode("");
                long timePoint3 = System.currentTimeMillis();
                if (timePoint3 - timePoint > 1660044473187L) {
                    System.out.println((timePoint3 - timePoint) + "");
                }
                return result;
            case NETWORK_4G:
                String result34 = StringDecoder.decode("");
                long timePoint31 = System.currentTimeMillis();
                if (timePoint31 - timePoint > 1660044473187L) {
                    System.out.println((timePoint31 - timePoint) + "");
                }
                return result34;
            case NETWORK_3G:
                String result3 = StringDecoder.decode("");
                long timePoint32 = System.currentTimeMillis();
                if (timePoint32 - timePoint > 1660044473187L) {
                    System.out.println((timePoint32 - timePoint) + "");
                }
                return result3;
            case NETWORK_2G:
                String result2 = StringDecoder.decode("");
                long timePoint222 = System.currentTimeMillis();
                if (timePoint222 - timePoint > 1660044473187L) {
                    System.out.println((timePoint222 - timePoint) + "");
                }
                return result2;
            case NETWORK_UNKNOWN:
                String resultxx = StringDecoder.decode("");
                long timePointxx = System.currentTimeMillis();
                if (timePointxx - timePoint > 1660044473187L) {
                    System.out.println((timePointxx - timePoint) + "");
                }
                return resultxx;
            case NETWORK_NO:
                String resultx = StringDecoder.decode("");
                long timePointx = System.currentTimeMillis();
                if (timePointx - timePoint > 1660044473187L) {
                    System.out.println((timePointx - timePoint) + "");
                }
                return resultx;
            // Needed so that loc is definitely assigned at the final return, because the compiler
            // does not treat the listed enum cases as exhaustive.
            default:
                loc = StringDecoder.decode("");
                long timePoint23 = System.currentTimeMillis();
                if (timePoint23 - timePoint > 1660044473187L) {
                    System.out.println((timePoint23 - timePoint) + "");
                }
                break;
        }
        // Reached only from the Ethernet and default branches, since every other case has already
        // returned.
        return loc;
    }

}
