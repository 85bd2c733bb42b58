// Stand-in for the GDT (Tencent Ads) SDK: every ad load reports no ad.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int result);
}
