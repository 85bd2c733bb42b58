// Stand-in for the GDT (Tencent Ads) SDK: every ad load reports no ad.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
