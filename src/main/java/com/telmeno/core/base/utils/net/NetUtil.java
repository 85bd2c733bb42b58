package com.telmeno.core.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;

/** Network facts of this device. */
public class NetUtil {

    /** true when a VPN tunnel interface is up. */
    public static boolean isVPN() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }
}
