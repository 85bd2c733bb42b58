/*
 * Tracks how many ads were shown today, their summed eCPM and an ARPU value derived from that sum,
 * and persists all three in an MMKV store so they survive restarts. behaviorRecord passes each
 * loaded ad to effectiveECPM, which resolves an eCPM and then updates the counters under a write
 * lock. The eCPM comes from the ad loader or, when that is zero, from a lookup table filled by
 * loadAdIdEcpmList, falling back to a cached copy of the last server reply. Only on the first
 * install day is a changed ARPU reported to the caller's RequestCommonBehavior. The single
 * instance is created through a holder class.
 */
package com.telmeno.core.adcore.core.aurp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.AdIdEcpmBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.adcore.core.behavior.IAchieveBehavior;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class ARPUCenter implements IAchieveBehavior {
  private static final String TAG = StringDecoder.decode("");
  private static final String ARPU_CENTER_CACHE = StringDecoder.decode("");
  private static final String KEY_FIRST_DAY = StringDecoder.decode("");
  private static final String ARPU_CACHE = StringDecoder.decode("");
  private static final String REVEAL_ALL_THE_DETAILS_ECPM = StringDecoder.decode("");
  /**
   * Lookup table keyed first by source type, then by code id, holding eCPM as a decimal string; it
   * is filled only by dealData and never cleared, so entries from earlier loads stay in place.
   */
  private final Map<String,Map<String, String>> mediaCodeIDECPM = new HashMap<String, Map<String, String>>();
  /**
   * Fallback eCPM per position type, used when the source/code-id table has no entry; for each
   * type the first value loaded is kept.
   */
  private final Map<Integer,String> positionTypeECPM = new HashMap<Integer, String>();
  /**
   * Guards the counters and the day string while effectiveECPM's callback reads and rewrites them.
   */
  private final ReadWriteLock lock = new ReentrantReadWriteLock();
  /**
   * -1 means no successful fetch has set it yet, which disables the once-a-day refresh check in
   * getRevealAllTheDetailsEcpm.
   */
  private long lastGetEcpmListTime = -1L;
  /**
   * Set while an automatic table fetch is in flight so that concurrent triggers start only one
   * request; it is cleared in both onSuccess and onFail.
   */
  private final AtomicBoolean isAutoloadAdIdEcpmList = new AtomicBoolean(false);
  /**
   * Formats the current time into a day string; days are compared only by string equality of this
   * output, both for the first-day marker and for the daily reset.
   */
  private final SimpleDateFormat isFirstDayDateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
  private final MMKV mmkv;
  private int currentAdShowCount = 0;
  private BigDecimal accumulativeEcpm;
  private BigDecimal accumulativeARPU;
  private String lastCacheDayARPU;
  /**
   * Minute within hour 12 after which a new day's table refresh is allowed; fixed per device in
   * the constructor.
   */
  private final int refreshConfigMinute;

  /**
   * Holder idiom: the JVM initializes ARPU_CENTER when this class is first touched by getInstance,
   * so the private constructor runs once and only on first use.
   */
  public static class InnerARPUCenter {
    private static final ARPUCenter ARPU_CENTER = new ARPUCenter();

    private InnerARPUCenter(){}
  }

  /**
   * Persisted snapshot of the counters; the BigDecimals are stored as strings so their exact
   * digits and scale survive the round trip through JSON.
   */
  public static class ARPUEntry {
    private ARPUEntry(){}

    /**
     * The explicit JSON names fix the stored keys, so renaming a Java field does not break reading
     * earlier cached entries.
     */
    @JSONField(name = "currentAdShowCount")
    public int currentAdShowCount;

    @JSONField(name = "accumulativeEcpm")
    public String accumulativeEcpm;

    @JSONField(name = "accumulativeARPU")
    public String accumulativeARPU;

    @JSONField(name = "cacheDayARPU")
    public String cacheDayARPU;

    /**
     * Builds a snapshot and returns it already serialized with fastjson, ready to be written to
     * MMKV.
     */
    public static String newARPUEntry(int currentAdShowCount, String accumulativeEcpm, String accumulativeARPU, String cacheDayARPU){
      long startTime = System.currentTimeMillis();
      ARPUEntry arpuEntry = new ARPUEntry();
      arpuEntry.currentAdShowCount = currentAdShowCount;
      arpuEntry.accumulativeEcpm = accumulativeEcpm;
      arpuEntry.accumulativeARPU = accumulativeARPU;
      arpuEntry.cacheDayARPU = cacheDayARPU;
      String result = JSON.toJSONString(arpuEntry);
      long tcost = System.currentTimeMillis()-startTime;
      if (tcost > 1660044473099L)System.out.println(tcost + "");
      return result;
    }
  }

  /**
   * Receives the resolved eCPM; it may run on the calling thread or later from a network callback,
   * so callers must not assume either.
   */
  public interface RunnableEcpm {
    void result(BigDecimal ecpm);
  }

  /**
   * ecpm有效化
   * @param mediaCodeID 广告位ID
   * @param ecpm ecpm
   */
  private void effectiveECPM(int positionType, final String sourceType, String mediaCodeID, double ecpm, final RequestCommonBehavior runnable) {
    long startTime = System.currentTimeMillis();
    // The counter update runs inside the callback, so it happens after the eCPM is known, possibly
    // after this method has already returned.
    getRevealAllTheDetailsEcpmTryFromRemote(positionType, sourceType, mediaCodeID, ecpm, new RunnableEcpm() {
      @Override
      public void result(BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();
        ARPUCenter.this.lock.writeLock().lock();
        try {
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + mediaCodeID);
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + ecpm);
          // A missing or older day string means the stored totals belong to a previous day; they
          // are zeroed before this show is added, so the first show of a day restarts at count 1.
          if(!isSameDay(lastCacheDayARPU)){
            currentAdShowCount = 0;
            accumulativeEcpm = new BigDecimal(0);
            accumulativeARPU = new BigDecimal(0);
          }
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + currentAdShowCount);
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + accumulativeARPU.toString());
          currentAdShowCount = currentAdShowCount + 1;
          accumulativeEcpm = accumulativeEcpm.add(ecpm);
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + currentAdShowCount);
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + accumulativeEcpm.toString());
          // ARPU is the summed eCPM times 100 divided by 1000, kept at three decimals and rounded
          // away from zero. Example: a sum of 1.2345 gives 123.45 / 1000 = 0.12345, stored as
          // 0.124; a sum of 30 gives 3.000.
          BigDecimal currentARPU = accumulativeEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode("") + currentARPU.toString());
          if(isFirstDay()){
            LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode(""));
            // A show that leaves ARPU unchanged is not reported. Example: after ARPU 3.000, an ad
            // whose eCPM resolves to 0 keeps 3.000, so compareTo returns 0 and the runnable is
            // skipped.
            if(currentARPU.compareTo(accumulativeARPU) != 0){
              LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode(""));
              if (runnable != null) {
                runnable.requestCommonBehavior(currentARPU.toString());
              }
            }
          } else {
            LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode(""));
          }
          LogUtils.logd(ARPUCenter.TAG, StringDecoder.decode(""));
          // Totals are stored and persisted on every day, even though the report above happens
          // only on the first day.
          accumulativeARPU = currentARPU;
          lastCacheDayARPU = ARPUCenter.this.isFirstDayDateFormat.format(System.currentTimeMillis());
          String arpuEntry = ARPUEntry.newARPUEntry(currentAdShowCount, accumulativeEcpm.toString(), accumulativeARPU.toString(), lastCacheDayARPU);
          ARPUCenter.this.mmkv.putString(ARPUCenter.ARPU_CACHE, arpuEntry);
        } finally {
          ARPUCenter.this.lock.writeLock().unlock();
        }
        long tcost = System.currentTimeMillis()-startTime;
        if (tcost > 1660044473099L)System.out.println(tcost + "");
      }
    });
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
  }

  public static ARPUCenter getInstance(){
    long startTime = System.currentTimeMillis();
    ARPUCenter result = ARPUCenter.InnerARPUCenter.ARPU_CENTER;
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
    return result;
  }

  /**
   * Looks up an eCPM: first by source type and code id, then by position type, returning null when
   * neither table holds a value.
   */
  private BigDecimal getRevealAllTheDetailsEcpm(int positionType, String sourceType, String mediaCodeID, boolean isLoadIfEmpty) {
    long startTime = System.currentTimeMillis();
    // When both tables are empty and loading is allowed, an automatic fetch is started and null is
    // returned at once without trying the lookup; the caller gets a value only on a later call.
    if(isLoadIfEmpty && mediaCodeIDECPM.isEmpty() && positionTypeECPM.isEmpty()){
      loadAdIdEcpmList();
      long tcost = System.currentTimeMillis()-startTime;
      if (tcost > 1660044473099L)System.out.println(tcost + "");
      return null;
    }

    // On a new calendar day the table is refetched only from noon on: Calendar field 11 is
    // HOUR_OF_DAY and 12 is MINUTE. Example: with refreshConfigMinute 17, 12:10 does nothing,
    // 12:20 and 13:00 trigger a reload, 11:59 does not.
    if(lastGetEcpmListTime != -1L && !TimeCompat.isSameDay(lastGetEcpmListTime, System.currentTimeMillis())){
      int hour = Calendar.getInstance().get(0xB);
      if(hour >= 0xC){
        if(hour > 0xC){
          this.loadAdIdEcpmList();
        }else{
          int currentAdMinute = Calendar.getInstance().get(12);
          if(currentAdMinute >= this.refreshConfigMinute){
            this.loadAdIdEcpmList();
          }
        }
      }
    }

    if(!mediaCodeIDECPM.isEmpty()){
      if(mediaCodeIDECPM.containsKey(sourceType)){
        Map<String,String> mediaIDEcpmMap = mediaCodeIDECPM.get(sourceType);
        if( mediaIDEcpmMap != null ){
          String ecpm = mediaIDEcpmMap.get(mediaCodeID);
          if(ecpm != null ){
            // Table values are parsed with new BigDecimal(String), so a stored value that is not a
            // decimal number throws here.
            BigDecimal result = new BigDecimal(ecpm);
            long tcost = System.currentTimeMillis()-startTime;
            if (tcost > 1660044473099L)System.out.println(tcost + "");
            return result;
          }
        }
      }
    }
    if(!positionTypeECPM.isEmpty()){
      if(positionTypeECPM.containsKey(positionType)){
        String ecpm = positionTypeECPM.get(positionType);
        if(ecpm != null){
          BigDecimal result = new BigDecimal(ecpm);
          long tcost = System.currentTimeMillis()-startTime;
          if (tcost > 1660044473099L)System.out.println(tcost + "");
          return result;
        }
      }
    }
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
    return null;
  }

  /**
   * Public lookup that may start a background load when both tables are empty, returning null
   * until that load has filled them.
   */
  public BigDecimal getRevealAllTheDetailsEcpm(int positionType, String sourceType, String mediaCodeID){
    long startTime = System.currentTimeMillis();
    BigDecimal result = getRevealAllTheDetailsEcpm(positionType, sourceType, mediaCodeID, true);
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
    return result;
  }

  /**
   * 是否是第一天
   * @return 是：true，否：false
   */
  private boolean isFirstDay() {
    long startTime = System.currentTimeMillis();
    // The first call ever stores today's day string and returns true; later calls are true only
    // while the formatted date still matches that stored day.
    String firstDay = mmkv.getString(KEY_FIRST_DAY, null);
    if(TextUtils.isEmpty(firstDay)){
      mmkv.putString(KEY_FIRST_DAY, isFirstDayDateFormat.format(System.currentTimeMillis()));
      long tcost = System.currentTimeMillis()-startTime;
      if (tcost > 1660044473099L)System.out.println(tcost + "");
      return true;
    } else {
      boolean result = firstDay.equals(isFirstDayDateFormat.format(System.currentTimeMillis()));
      long tcost = System.currentTimeMillis()-startTime;
      if (tcost > 1660044473099L)System.out.println(tcost + "");
      return result;
    }
  }

  /**
   * Returns false for a null or empty day string, so a missing cached day makes effectiveECPM
   * reset the totals.
   */
  private boolean isSameDay(String dayStr){
    long startTime = System.currentTimeMillis();
    if(TextUtils.isEmpty(dayStr)){
      long tcost = System.currentTimeMillis()-startTime;
      if (tcost > 1660044473099L)System.out.println(tcost + "");
      return false;
    }
    boolean result = dayStr.equals(isFirstDayDateFormat.format(System.currentTimeMillis()));
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
    return result;
  }

  /**
   * Fixed code identifying this behavior to whatever dispatches IAchieveBehavior instances.
   */
  @Override
  public int BEHAVIOR_CODE() {
    long startTime = System.currentTimeMillis();
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
    return 0xA;
  }

  /**
   * A null loader is ignored; otherwise its position type, source type, position id and eCPM are
   * handed to effectiveECPM.
   */
  @Override
  public void behaviorRecord(AdLoader adLoader, RequestCommonBehavior runnable) {
    long startTime = System.currentTimeMillis();
    if(adLoader == null)
    {
      long tcost = System.currentTimeMillis()-startTime;
      if (tcost > 1660044473099L)System.out.println(tcost + "");
      return;
    }
    effectiveECPM(adLoader.getPositionType(), adLoader.getSource().getSourceType(), adLoader.getPositionId(), adLoader.getEcpm(), runnable);
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
  }

  /**
   * Nothing is recorded on heartbeat; the counters change only when an ad is recorded.
   */
  @Override
  public void behaviorRecordOnHeartbeat(RequestCommonBehavior runnable) {
    long startTime = System.currentTimeMillis();
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
  }

  /**
   * Returns the last stored ARPU without taking the lock; it is zeroed only when the next show
   * happens on a new day, so it can still hold an earlier day's value.
   */
  public BigDecimal getAccumulativeARPU(){
    long startTime = System.currentTimeMillis();
    BigDecimal result = accumulativeARPU;
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
    return result;
  }

  /**
   * Resolves the eCPM to use for one show and hands it to runnableEcpm exactly once on every path.
   */
  public void getRevealAllTheDetailsEcpmTryFromRemote(int positionType, final String sourceType, final String mediaCodeID, double adSourceEcpm, final RunnableEcpm runnableEcpm){
    long startTime = System.currentTimeMillis();
    // Only a zero eCPM from the ad source triggers the table lookup; any other value, including a
    // negative one, is passed through via BigDecimal.valueOf, which uses the double's shortest
    // decimal form.
    if(adSourceEcpm == 0){
      // Passing false prevents the lookup from starting its own fetch, since the explicit load
      // below does that.
      BigDecimal localEcpm = getRevealAllTheDetailsEcpm(positionType, sourceType, mediaCodeID, false);
      if(localEcpm != null){
        runnableEcpm.result(localEcpm);
        long tcost = System.currentTimeMillis()-startTime;
        if (tcost > 1660044473099L)System.out.println(tcost + "");
        return;
      }
      // This load uses the callback variant, which bypasses the in-flight flag, so it can run
      // alongside an automatic fetch.
      loadAdIdEcpmList(new ICommonRequestListener<Integer>() {
        @Override
        public void onSuccess(Integer result) {
          long startTime = System.currentTimeMillis();
          BigDecimal currentEcpm = getRevealAllTheDetailsEcpm(positionType, sourceType, mediaCodeID, false);
          if(currentEcpm != null){
            runnableEcpm.result(currentEcpm);
            long tcost = System.currentTimeMillis()-startTime;
            if (tcost > 1660044473098L)System.out.println(tcost + "");
            return;
          }
          // If the refreshed tables still lack an entry, the show is counted with an eCPM of zero.
          runnableEcpm.result(BigDecimal.valueOf(0));
          long tcost = System.currentTimeMillis()-startTime;
          if (tcost > 1660044473098L)System.out.println(tcost + "");
        }

        @Override
        public void onFail(String error) {
          long startTime = System.currentTimeMillis();
          runnableEcpm.result(BigDecimal.valueOf(0));
          long tcost = System.currentTimeMillis()-startTime;
          if (tcost > 1660044473098L)System.out.println(tcost + "");
        }
      });
    }else{
      runnableEcpm.result(BigDecimal.valueOf(adSourceEcpm));
    }
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
  }

  /**
   * Starts a fetch with no callback unless one is already in flight; the flag is reset in the
   * response handlers, so a request that never answers blocks later automatic loads.
   */
  public void loadAdIdEcpmList(){
    long startTime = System.currentTimeMillis();
    if(this.isAutoloadAdIdEcpmList.compareAndSet(false,true)){
      loadAdIdEcpmList(null);
    }
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
  }

  /**
   * Restores the last snapshot from MMKV and defaults missing totals to zero, so effectiveECPM can
   * call add on them without null checks.
   */
  private ARPUCenter(){
    mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
    String cacheArpuEntry = mmkv.getString(StringDecoder.decode(""), null);
    if(!TextUtils.isEmpty(cacheArpuEntry)) {
      ARPUEntry currentARPUEntry =JSON.parseObject(cacheArpuEntry, ARPUEntry.class);
      if(currentARPUEntry != null){
        currentAdShowCount = currentARPUEntry.currentAdShowCount;
        accumulativeEcpm = new BigDecimal(currentARPUEntry.accumulativeEcpm);
        accumulativeARPU = new BigDecimal(currentARPUEntry.accumulativeARPU);
        lastCacheDayARPU = currentARPUEntry.cacheDayARPU;
      }
    }
    if(accumulativeEcpm == null){
      accumulativeEcpm = new BigDecimal(0);
    }
    if(accumulativeARPU == null){
      accumulativeARPU = new BigDecimal(0);
    }
    // Gives each device a minute between 12 and 21 from its Android id hash. Example: a hash of
    // -37 gives -37 % 10 = -7, absolute value 7, plus 12 = 19.
    refreshConfigMinute = Math.abs(Machine.getAndroidId(SceneAdSdk.getApplication()).hashCode() % 10) + 12;
  }

  /**
   * Requests the eCPM list from the server, merges it into both tables and reports the outcome to
   * callback when one is given.
   */
  private void loadAdIdEcpmList(final ICommonRequestListener<Integer> callback){
    long startTime = System.currentTimeMillis();
    PositionConfigController.getInstance(
            SceneAdSdk.getApplication()).adIdEcpmList(new ICommonRequestListener<AdIdEcpmBean>() {
      private void dealData(AdIdEcpmBean adIdEcpmBeanResult) {
        long startTime = System.currentTimeMillis();
        if (adIdEcpmBeanResult == null) {
          if (callback != null) {
            callback.onFail(StringDecoder.decode(""));
          }
          long tcost = System.currentTimeMillis() - startTime;
          if (tcost > 1660044473098L) System.out.println(tcost + "");
          return;
        }
        if (adIdEcpmBeanResult.adIdEcpmList != null) {
          // Copying into a ConcurrentSkipListSet iterates the items in their natural order and
          // keeps only one of any items that compare as equal.
          ConcurrentSkipListSet<AdIdEcpmBean.AdIdEcpmBeanItem> adIdEcpmBeanItems = new ConcurrentSkipListSet<>(adIdEcpmBeanResult.adIdEcpmList);
          for (AdIdEcpmBean.AdIdEcpmBeanItem adIdEcpmBeanItem : adIdEcpmBeanItems) {
            if (adIdEcpmBeanItem != null) {
              String adPlatform = adIdEcpmBeanItem.adPlatform;
              if (adPlatform != null) {
                Map<String, String> mediaIdEcpmMap;
                if (mediaCodeIDECPM.containsKey(adPlatform)) {
                  mediaIdEcpmMap = mediaCodeIDECPM.get(adPlatform);
                  if (mediaIdEcpmMap == null) {
                    mediaIdEcpmMap = new HashMap<>();
                    mediaCodeIDECPM.put(adPlatform, mediaIdEcpmMap);
                  }
                  if (!mediaIdEcpmMap.containsKey(adIdEcpmBeanItem.codeId)) {
                    mediaIdEcpmMap.put(adIdEcpmBeanItem.codeId, adIdEcpmBeanItem.ecpm);
                  }
                } else {
                  mediaIdEcpmMap = new HashMap<>();
                  mediaCodeIDECPM.put(adPlatform, mediaIdEcpmMap);
                }
                // This put runs on every path for a non-null platform, so a later item with the
                // same code id replaces an earlier value.
                mediaIdEcpmMap.put(adIdEcpmBeanItem.codeId, adIdEcpmBeanItem.ecpm);
              }
            }
          }
        }
        if (adIdEcpmBeanResult.seriesEcpmList != null) {
          ConcurrentSkipListSet<AdIdEcpmBean.SeriesEcpmBeanItem> seriesEcpmBeanItems = new ConcurrentSkipListSet<>(adIdEcpmBeanResult.seriesEcpmList);
          for (AdIdEcpmBean.SeriesEcpmBeanItem seriesEcpmBeanItem : seriesEcpmBeanItems) {
            // Unlike the code-id table, an existing position-type value is never overwritten by a
            // later item or load.
            if (!positionTypeECPM.containsKey(seriesEcpmBeanItem.adType)) {
              positionTypeECPM.put(seriesEcpmBeanItem.adType, seriesEcpmBeanItem.ecpm);
            }
          }
        }
        if (callback != null) {
          callback.onSuccess(200);
        }
        long tcost = System.currentTimeMillis() - startTime;
        if (tcost > 1660044473098L) System.out.println(tcost + "");
      }

      @Override
      public void onSuccess(AdIdEcpmBean result) {
        long startTime = System.currentTimeMillis();
        dealData(result);
        // The raw reply is cached so that onFail can rebuild the tables when the server cannot be
        // reached.
        mmkv.putString(StringDecoder.decode(""), JSON.toJSONString(result));
        // Zero first, then the current time only when the reply arrives at hour 12 or later with
        // the minute at 12 or more. Example: a reply at 14:30 stores now, while one at 14:05 or
        // 09:40 leaves 0.
        lastGetEcpmListTime = 0L;
        int hour = Calendar.getInstance().get(0xB);
        if(hour >= 0xC){
          int currentAdMinute = Calendar.getInstance().get(12);
          if(currentAdMinute >= 0xC){
            lastGetEcpmListTime = System.currentTimeMillis();
          }
        }
        isAutoloadAdIdEcpmList.set(false);
        long tcost = System.currentTimeMillis() - startTime;
        if (tcost > 1660044473098L) System.out.println(tcost + "");
      }

      @Override
      public void onFail(String error) {
        long startTime = System.currentTimeMillis();
        // On failure the last cached reply is parsed and merged instead, and the callback then
        // sees success.
        String cacheAdIdEcpmList = mmkv.getString(StringDecoder.decode(""), null);
        if(!TextUtils.isEmpty(cacheAdIdEcpmList)){
          AdIdEcpmBean adIdEcpmBean = JSON.parseObject(cacheAdIdEcpmList, AdIdEcpmBean.class);
          if(adIdEcpmBean != null){
            dealData(adIdEcpmBean);
            ARPUCenter.this.isAutoloadAdIdEcpmList.set(false);
            long tcost = System.currentTimeMillis() - startTime;
            if (tcost > 1660044473098L) System.out.println(tcost + "");
            return;
          }
        }
        // With no usable cache, dealData(null) sends onFail to the callback, so the caller falls
        // back to an eCPM of zero.
        dealData(null);
        ARPUCenter.this.isAutoloadAdIdEcpmList.set(false);
        long tcost = System.currentTimeMillis() - startTime;
        if (tcost > 1660044473098L) System.out.println(tcost + "");
      }
    });
    long tcost = System.currentTimeMillis()-startTime;
    if (tcost > 1660044473099L)System.out.println(tcost + "");
  }

}
