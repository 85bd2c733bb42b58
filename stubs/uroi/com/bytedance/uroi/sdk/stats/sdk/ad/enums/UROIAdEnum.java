// Stand-in for the Pangle UROI ad-statistics SDK's enums (the SDK itself is not served).
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public class UROIAdEnum {
    public enum ADN { bytedance_pangle, gdt, baidu, other }

    public enum Operate { ad_show, ad_click }

    public enum UnionType { unknown_price, waterfall_target }
}
