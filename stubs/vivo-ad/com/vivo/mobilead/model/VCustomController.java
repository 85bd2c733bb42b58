// Stand-in for the vivo ad SDK: every ad load reports no ad; it never asks for these privacy answers.
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseLocation();

    VLocation getLocation();

    boolean isCanUseWifiState();

    boolean isCanUsePhoneState();

    String getImei();

    boolean isCanUseWriteExternal();
}
