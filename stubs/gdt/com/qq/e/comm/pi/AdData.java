// Stand-in for the GDT (Tencent Ads) SDK: every ad load reports no ad, so no AdData is ever handed out.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
