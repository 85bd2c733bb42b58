package com.telmeno.core.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

/** An ad error for the error statistics: its kind and text. */
public class CommonAdError extends StatisticsCollectErrorBean {
    @JSONField(name = "error_type")
    public String errorType;
    @JSONField(name = "result_info")
    public String resultInfo;
}
