package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * Base of the error records collected for the statistics: only the fields a subclass marks with a fastjson
 * {@code @JSONField(name = ...)} are sent (CollectErrorPropertyPreFilter).
 */
public abstract class StatisticsCollectErrorBean {
}
