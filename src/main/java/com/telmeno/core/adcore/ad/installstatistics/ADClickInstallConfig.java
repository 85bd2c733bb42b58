/*
 * Captures a clicked ad so its app can be watched for installation. The factory checks the
 * StatisticsAdBean, copies its package name and stamps the current time as the click time.
 * ADClickInstallStatistics.putMonitorAPPPackage takes the result, ignores null, and copies these
 * values into a cached record.
 */
package com.telmeno.core.adcore.ad.installstatistics;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class ADClickInstallConfig {

    private final String adAppPackageName;
    public final StatisticsAdBean statisticsAdBean;
    private final long clickTime;

    /**
     * Private, so instances only come from the factory, which has already rejected a null bean or
     * an empty package name. The package name is read once here and does not follow later changes
     * to the bean.
     */
    private ADClickInstallConfig(StatisticsAdBean statisticsAdBean, long clickTime) {
        this.clickTime = clickTime;
        this.adAppPackageName = statisticsAdBean.getAdAppPackageName();
        this.statisticsAdBean = statisticsAdBean;
    }

    /**
     * 获取监控点击安发类对象
     * @param statisticsAdBean StatisticsAdBean
     * @return  ADClickInstallConfig for ADClickInstallStatistics
     */
    public static ADClickInstallConfig newADClickInstallConfig(StatisticsAdBean statisticsAdBean) {
long startTime = System.currentTimeMillis();
if (statisticsAdBean != null) {
            if (TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "ms)");
}
                return null;
            }
            // The click time is taken at creation, so the config should be built right when the
            // click happens.
            ADClickInstallConfig tmp= new ADClickInstallConfig(statisticsAdBean,System.currentTimeMillis());
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "ms)");
}
return tmp;
}
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "ms)");
}
return null;
    }

    public String getAdAppPackageName() {
long startTime = System.currentTimeMillis();String tmp= adAppPackageName;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "ms)");
}
return tmp;
    }

    public long getClickTime() {
long startTime = System.currentTimeMillis();long tmp= clickTime;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "ms)");
}
return tmp;
    }
}
