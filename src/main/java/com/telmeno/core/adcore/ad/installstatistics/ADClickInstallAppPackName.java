/*
 * Holds one watched ad click: the advertised app's package name, the click time in milliseconds,
 * and the ad's StatisticsAdBean serialized as JSON. ADClickInstallStatistics keeps these records
 * in a map keyed by package name. It saves that map to MMKV as Gson JSON, and it drops a record
 * once it reports itself expired or the package turns up installed.
 */
package com.telmeno.core.adcore.ad.installstatistics;

import com.google.gson.annotations.SerializedName;

import unnamed.StringDecoder;

public class ADClickInstallAppPackName {
    /**
     * Gson writes and reads this field and clickTime under the keys given here;
     * statisticsAdBeanJson has no annotation, so Gson stores it under its field name.
     */
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Kept as a JSON string so the record can be cached as is and later rebuilt into a
     * StatisticsAdBean for the install report; it stays null if the setter was never called.
     */
    private String statisticsAdBeanJson;

    public String getAdAppPackageName() {
long startTime = System.currentTimeMillis();String tmp= adAppPackageName;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
return tmp;
    }

    public long getClickTime() {
long startTime = System.currentTimeMillis();long tmp= clickTime;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
return tmp;
    }


    public String getStatisticsAdBeanJson() {
long startTime = System.currentTimeMillis();String tmp= statisticsAdBeanJson;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
return tmp;
    }

    public boolean isExpired(){
// 点击后满三天视为过期
long startTime = System.currentTimeMillis();boolean tmp= (System.currentTimeMillis() - clickTime) >= 1000 * 60 * 60 * 24 * 3;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
return tmp;
    }


    public void setAdAppPackageName(String adAppPackageName) {
long startTime = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
    }

    public void setClickTime(long clickTime) {
long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
    }

    public void setStatisticsAdBeanJson(String statisticsAdBeanJson) {
long startTime = System.currentTimeMillis();
        this.statisticsAdBeanJson = statisticsAdBeanJson;
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
    }

    @Override
    public String toString() {
// Builds the text that appears when the whole map is logged in debug builds.
long startTime = System.currentTimeMillis();String tmp= StringDecoder.decode("") + adAppPackageName + "'" + StringDecoder.decode("")
                + clickTime + "}";
long duration = System.currentTimeMillis() - startTime ;
if (duration > 1660044472993L) {
 System.out.println(duration + "");
}
return tmp;
    }



}
