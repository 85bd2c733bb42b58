/*
 * Keeps ad show counters per ad type, per ad source type and per free-form position key. Each
 * counter record comes from AdConfigCache and is loaded lazily into a field of the single shared
 * instance. Every read or write goes through a private accessor that first clears the daily maps
 * when the record's creation time is not on the current day. Getters return the stored count or 0.
 * The two add methods increment counts and then pass the changed record back to AdConfigCache
 * through its refresh methods, so changes persist only when those methods run.
 */
package com.telmeno.core.adcore.ad.loader;

import androidx.annotation.NonNull;

import com.telmeno.core.adcore.ad.loader.cache.AdConfigCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

import unnamed.StringDecoder;

public class AdShowCountCenter {

    /**
     * Cached type counters: two daily maps plus a lifetime map. Null until adTypeShowCount() first
     * runs.
     */
    private AdConfigCache.AdTypeShowCount adTypeShowCount;
    /**
     * Cached per-source daily counters. Null until adSourceShowCount() first runs.
     */
    private AdConfigCache.AdSourcesShowCount adSourcesShowCount;
    /**
     * Cached per-position daily counters. Null until adPositionCurrentShowCount() first runs.
     */
    private AdConfigCache.AdPositionCurrentShowCount adPositionCurrentShowCount = null;

    /**
     * Loads the position record on first use, then rolls it over to a fresh empty map when its
     * creationTime is on another day. Unlike the other accessors it returns the map itself rather
     * than the record, so callers work directly on the live map.
     */
    @NonNull
    private ConcurrentHashMap<String,Integer> adPositionCurrentShowCount() {
        long startTime = System.currentTimeMillis();
        if(adPositionCurrentShowCount == null) {
            adPositionCurrentShowCount = AdConfigCache.adPositionCurrentShowCount();
        }
        long currentInstallTime = adPositionCurrentShowCount.creationTime;
        // Day rollover: with a creationTime from yesterday, the map is replaced and stamped with
        // now. Counts therefore restart at 0 on the first access of a new day.
        if(!TimeCompat.isSameDay(System.currentTimeMillis(),currentInstallTime)) {
            adPositionCurrentShowCount.creationTime = System.currentTimeMillis();
            adPositionCurrentShowCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode(""));
        }
        // A record whose map was never set gets an empty one here, so the @NonNull return holds
        // even on the same day.
        if(adPositionCurrentShowCount.adPositionCurrentShowCountMap == null) {
            adPositionCurrentShowCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String,Integer> adPositionCurrentShowCountMap = adPositionCurrentShowCount.adPositionCurrentShowCountMap;
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return adPositionCurrentShowCountMap;
    }

    /**
     * Private so that the holder class below creates the only instance.
     */
    private AdShowCountCenter() {
    }

    /**
     * Same lazy load and day rollover as the position accessor, applied to
     * todaySourcesShowCountMap, but it returns the whole record. addADTypeShowCount needs the
     * record to hand it to refreshRecordAdSourcesShowCount.
     */
    private AdConfigCache.AdSourcesShowCount adSourceShowCount() {
        long startTime = System.currentTimeMillis();
        if(adSourcesShowCount == null) {
            adSourcesShowCount = AdConfigCache.getAdSoucresShowCount();
        }
        long currentInstallTime = adSourcesShowCount.creationTime;
        if(!TimeCompat.isSameDay(System.currentTimeMillis(),currentInstallTime)) {
            adSourcesShowCount.creationTime = System.currentTimeMillis();
            adSourcesShowCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return adSourcesShowCount;
    }

    /**
     * The day rollover replaces both daily type maps but leaves totalTypeShowCountMap untouched.
     * Lifetime totals therefore keep growing across days while the daily maps restart.
     */
    private AdConfigCache.AdTypeShowCount adTypeShowCount() {
        long startTime = System.currentTimeMillis();
        if(adTypeShowCount == null) {
            adTypeShowCount = AdConfigCache.getAdTypeShowCount();
        }
        long currentInstallTime = adTypeShowCount.creationTime;
        if(!TimeCompat.isSameDay(System.currentTimeMillis(),currentInstallTime)) {
            adTypeShowCount.creationTime = System.currentTimeMillis();
            adTypeShowCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
            adTypeShowCount.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode(""));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return adTypeShowCount;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates AD_SHOW_COUNT_CENTER, only on
     * the first getInstance call, and only once even when threads race.
     */
    private static class InnerAdShowCountCenter {
        private static final AdShowCountCenter AD_SHOW_COUNT_CENTER = new AdShowCountCenter();

        private InnerAdShowCountCenter() {
        }
    }

    public static AdShowCountCenter getInstance() {
        long startTime = System.currentTimeMillis();
        AdShowCountCenter adShowCountCenter = InnerAdShowCountCenter.AD_SHOW_COUNT_CENTER;
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return adShowCountCenter;
    }

    /**
     * Returns today's show count for the ad type, or 0 when the type has no entry yet or the day
     * has just rolled over.
     */
    public int getTodayADTypeShowCount(int adType) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.AdTypeShowCount adTypeShowCount = adTypeShowCount();
        ConcurrentHashMap<Integer,Integer> typeShowCountMap = adTypeShowCount.todayTypeShowCountMap;
        if(!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(adType)) {
            Integer showCount = typeShowCountMap.get(adType);
            if(showCount != null) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1660044473017L) {
                    System.out.println(endTime+"");
                }
                return showCount;
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return 0;
    }

    /**
     * Reads the second daily type map. addADTypeShowCount skips incrementing it for shows whose
     * source type matches one decoded constant, so this count can be lower than
     * getTodayADTypeShowCount for the same type.
     */
    public int getTodayADTypeShowExcludeBingomobiCount(int adType) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.AdTypeShowCount adTypeShowCount = adTypeShowCount();
        ConcurrentHashMap<Integer,Integer> typeShowCountMap = adTypeShowCount.todayTypeShowCountMapExcludeBingomobi;
        if(!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(adType)) {
            Integer showCount = typeShowCountMap.get(adType);
            if(showCount != null) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1660044473017L) {
                    System.out.println(endTime+"");
                }
                return showCount;
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return 0;
    }

    /**
     * Delegates to the overload below, using a key produced by StringDecoder as the source type.
     */
    public int getTodayAllSourceShowCount() {
        long startTime = System.currentTimeMillis();
        int age = getTodayAllSourceShowCount(StringDecoder.decode(""));
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return age;
    }

    /**
     * Returns today's count stored under sourceType, or 0 if it is absent. sourceType must not be
     * null once the map has entries, because ConcurrentHashMap.containsKey rejects null keys with
     * a NullPointerException.
     */
    public int getTodayAllSourceShowCount(String sourceType) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.AdSourcesShowCount adSourcesShowCount = adSourceShowCount();
        ConcurrentHashMap<String,Integer> sourcesShowCountMap = adSourcesShowCount.todaySourcesShowCountMap;
        if(!sourcesShowCountMap.isEmpty() && sourcesShowCountMap.containsKey(sourceType)) {
            Integer showCount = sourcesShowCountMap.get(sourceType);
            if(showCount != null) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1660044473017L) {
                    System.out.println(endTime+"");
                }
                return showCount;
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return 0;
    }

    /**
     * Reads the lifetime per-type map, which the day rollover never clears.
     */
    public int getTotalADTypeShowCount(int adType) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.AdTypeShowCount adTypeShowCount = adTypeShowCount();
        ConcurrentHashMap<Integer,Integer> typeShowCountMap = adTypeShowCount.totalTypeShowCountMap;
        if(!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(adType)) {
            Integer showCount = typeShowCountMap.get(adType);
            if(showCount != null) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1660044473017L) {
                    System.out.println(endTime+"");
                }
                return showCount;
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return 0;
    }

    /**
     * Records one ad show. It bumps the daily type count, the filtered daily type count and the
     * lifetime type count for adLoader.getPositionType(), then persists the type record. If the
     * loader has a source, it bumps the source counters and persists that record too.
     */
    public void addADTypeShowCount(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        int adType = adLoader.getPositionType();
        // Counts start at 1 so that a first show of a type stores 1. If the map already holds 4
        // for this type, the value written becomes 5.
        int todayADTypeShowCount = 1;
        AdConfigCache.AdTypeShowCount adTypeShowCount = adTypeShowCount();
        ConcurrentHashMap<Integer,Integer> typeShowCountMap = adTypeShowCount.todayTypeShowCountMap;
        ConcurrentHashMap<Integer,Integer> typeShowCountMapExcludeBingomobi = adTypeShowCount.todayTypeShowCountMapExcludeBingomobi;
        if(!typeShowCountMap.isEmpty() && typeShowCountMap.containsKey(adType)) {
            Integer currentTypeShowCount = typeShowCountMap.get(adType);
            if(currentTypeShowCount != null) {
                todayADTypeShowCount = currentTypeShowCount +1;
            }
        }
        typeShowCountMap.put(adType,todayADTypeShowCount);
        // The filtered map is incremented when there is no source, or when the source type differs
        // from the decoded constant. Only a matching source type is left out.
        if(adLoader.getSource() == null || !StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
            int todayADTypeShowExcludeBingomobiCount = 1;
            if(!typeShowCountMapExcludeBingomobi.isEmpty() && typeShowCountMapExcludeBingomobi.containsKey(adType)) {
                Integer currentTypeShowExcludeBingomobiCount = typeShowCountMapExcludeBingomobi.get(adType);
                if(currentTypeShowExcludeBingomobiCount != null) {
                    todayADTypeShowExcludeBingomobiCount = currentTypeShowExcludeBingomobiCount+1;
                }
            }
            typeShowCountMapExcludeBingomobi.put(adType,todayADTypeShowExcludeBingomobiCount);
        }
        // The lifetime total uses the same read-plus-one rule. Because totalTypeShowCountMap is
        // never reset, a type shown 7 times over earlier days and 2 today stores 9 here.
        int totalADTypeShowCount = 1;
        ConcurrentHashMap<Integer,Integer> totalTypeShowCountMap = adTypeShowCount.totalTypeShowCountMap;
        if(!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(adType)) {
            Integer tempTotalAdTypeShowCount = totalTypeShowCountMap.get(adType);
            if(tempTotalAdTypeShowCount != null) {
                totalADTypeShowCount = tempTotalAdTypeShowCount+1;
           }
        }
        totalTypeShowCountMap.put(adType,totalADTypeShowCount);
        LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode("")+adType+StringDecoder.decode("")+todayADTypeShowCount);
        LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode("")+adType+StringDecoder.decode("")+totalADTypeShowCount);
        // Persists the type record before the source counters are touched, so it is saved even
        // when the loader has no source.
        AdConfigCache.refreshRecordAdTypeShowCount(adTypeShowCount);

        AdSource adSource = adLoader.getSource();
        // Loaders without a source update only the type counters.
        if(adSource != null) {
            String sourceType = adSource.getSourceType();
            int todayAllSourceShowCount = 1;
            int todaySourceShowCount = 1;
            AdConfigCache.AdSourcesShowCount detailAdSourcesShowCount = adSourceShowCount();
            ConcurrentHashMap<String,Integer> sourceShowCountMap = detailAdSourcesShowCount.todaySourcesShowCountMap;
            // Both source counters default to 1 and grow only if their key is already present. An
            // empty map, as after a day rollover, therefore stores 1 for each.
            if(!sourceShowCountMap.isEmpty()) {
                if(sourceShowCountMap.containsKey(sourceType)) {
                    Integer sourceSourceShowCount = sourceShowCountMap.get(sourceType);
                    if (sourceSourceShowCount != null) {
                        todaySourceShowCount = sourceSourceShowCount + 1;
                    }
                }
                // Alongside the per-source key, a second key from StringDecoder is incremented on
                // every show that has a source.
                if(sourceShowCountMap.containsKey(StringDecoder.decode(""))) {
                    Integer allSourceAge = sourceShowCountMap.get(StringDecoder.decode(""));
                    if (allSourceAge != null) {
                        todayAllSourceShowCount = allSourceAge + 1;
                    }
                }
            }
            // The decoded-key entry is written before the sourceType entry, so if the two keys
            // were ever equal, the per-source value would overwrite it.
            sourceShowCountMap.put(StringDecoder.decode(""),todayAllSourceShowCount);
            sourceShowCountMap.put(sourceType,todaySourceShowCount);
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode("")+(todayAllSourceShowCount));
            LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode("")+sourceType+StringDecoder.decode("")+todaySourceShowCount);
            // Saves the updated source record through AdConfigCache.
            AdConfigCache.refreshRecordAdSourcesShowCount(detailAdSourcesShowCount);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
    }

    /**
     * Returns today's count for the position key, or 0 for a null key, an unknown key or a freshly
     * rolled-over day.
     */
    public int recordShowCountKeyCurrentShowCount(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String,Integer> adPositionCurrentShowCountMap = adPositionCurrentShowCount();
        if(key != null && !adPositionCurrentShowCountMap.isEmpty() && adPositionCurrentShowCountMap.containsKey(key)) {
            Integer adPositionCurrentShowCount = adPositionCurrentShowCountMap.get(key);
            if(adPositionCurrentShowCount != null) {
                long endTime = System.currentTimeMillis() - startTime;
                if(endTime > 1660044473017L) {
                    System.out.println(endTime+"");
                }
                return adPositionCurrentShowCount;
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return 0;
    }

    /**
     * Builds a debug string with one entry per key: the key, a decoded separator and the count,
     * followed by two newlines. Keys come out in ConcurrentHashMap iteration order, which is
     * unspecified, and concurrent updates may or may not be included.
     */
    public String printAdPositionCurrentShowCount() {
        long startTime = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder();
        ConcurrentHashMap<String,Integer> adPositionCurrentShowCountMap = adPositionCurrentShowCount();
        for (String key: adPositionCurrentShowCountMap.keySet()) {
            Integer adPositionCurrentShowCount = adPositionCurrentShowCountMap.get(key);
            // Skips keys removed between keySet iteration and get.
            if(adPositionCurrentShowCount != null) {
                stringBuilder.append(key).append(StringDecoder.decode("")).append(adPositionCurrentShowCount).append("\n").append("\n");
            }
        }
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
        return stringBuilder.toString();
    }

    /**
     * Increments today's count for a position key; a null key is ignored without touching the map.
     * Starting from 1, a key already holding 2 becomes 3.
     */
    public void addRecordShowCountKeyCurrentShowCount(String key) {
        long startTime = System.currentTimeMillis();
        if(key == null) {
            long endTime = System.currentTimeMillis() - startTime;
            if(endTime > 1660044473017L) {
                System.out.println(endTime+"");
            }
            return;
        }
        ConcurrentHashMap<String,Integer> adPositionCurrentShowCountMap = adPositionCurrentShowCount();
        int adPositionCurrentShowCount = 1;
        if(!adPositionCurrentShowCountMap.isEmpty() && adPositionCurrentShowCountMap.containsKey(key)) {
            Integer currentShowCount = adPositionCurrentShowCountMap.get(key);
            if(currentShowCount != null) {
                adPositionCurrentShowCount = currentShowCount +1;
            }
        }
        adPositionCurrentShowCountMap.put(key,adPositionCurrentShowCount);
        LogUtils.logi(StringDecoder.decode(""),key+StringDecoder.decode("")+adPositionCurrentShowCount);
        // The local int shadows the field name, so this.adPositionCurrentShowCount is needed to
        // pass the whole record, not the count, to AdConfigCache for saving.
        AdConfigCache.refreshRecordAdPositionCurrentShowCount(this.adPositionCurrentShowCount);
        long endTime = System.currentTimeMillis() - startTime;
        if(endTime > 1660044473017L) {
            System.out.println(endTime+"");
        }
    }
}
