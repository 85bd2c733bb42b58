/*
 * Keeps a device ID from the SmAntiFraud SDK in a lazily created singleton. The constructor loads
 * the last saved ID from MMKV so getShumeiDeviceId can answer at once; init configures and starts
 * the SDK and registers a callback that stores newly pushed IDs. After init, getShumeiDeviceId may
 * start a background fetch, but only once 2 seconds have passed since init, no fetch is running
 * and no valid ID has been fetched yet. IDs that pass checkValid and differ from the current one
 * replace it in memory and in MMKV.
 */
package com.telmeno.core.adcore.core.riskManagement;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;
import com.telmeno.core.adcore.utils.common.MMKVUtils;
import com.telmeno.core.base.utils.thread.CommonCachedExecutors;

import java.util.HashSet;
import java.util.Set;

import unnamed.StringDecoder;

public class ShumeiManager {

    /**
     * MMKV key used by the background fetch when saving the ID; the constructor and the server
     * callback pass decoded key strings directly.
     */
    private final static String KEY_SHUMEI_DEVICEID = StringDecoder.decode("");

    private static final String INIT_ORGANIZATION = StringDecoder.decode("");
    private static final String INIT_PUBLICKEY = StringDecoder.decode("");

    /**
     * volatile because it is written from the SDK callback and a pool thread and read on callers'
     * threads.
     */
    private volatile String mShumeiDeviceId = "";
    /**
     * elapsedRealtime taken at the end of init; getShumeiIdAysn waits until 2000 ms have passed
     * since it.
     */
    private long mStartCreateTime;//初始化时间
    /**
     * Set only when init runs with a non-empty appid; until then getShumeiDeviceId returns the
     * stored value without fetching.
     */
    private boolean mIsOpenShumei = false;
    /**
     * Set before a fetch task is submitted and cleared at its end, so a call during a fetch
     * returns without starting another.
     */
    private volatile boolean mIsGetingShumeiId = false;
    /**
     * Once a valid ID has been fetched, no further fetches start for the life of this instance.
     */
    private volatile boolean mHasRefreshedId = false;


    private static volatile ShumeiManager sIns;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static ShumeiManager getInstance() {
        long startTimestamp = System.currentTimeMillis();
        if (sIns == null) {
            synchronized (ShumeiManager.class) {
                if (sIns == null) {
                    sIns = new ShumeiManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473108L) {
            System.out.println(elapsed + "");
        }
        return sIns;
    }

    /**
     * Reads the last saved ID from MMKV, falling back to an empty string when none is stored.
     */
    public ShumeiManager() {
        mShumeiDeviceId = MMKVUtils.mmkvWithID(StringDecoder.decode("")).getString(StringDecoder.decode(""), "");
    }

    public void init(Context context, String appid) {
        long startTimestamp = System.currentTimeMillis();
        // A null or empty appid leaves the SDK unstarted and mIsOpenShumei false, so later reads
        // never trigger a fetch.
        if(TextUtils.isEmpty(appid)){
            long elapsed = System.currentTimeMillis() - startTimestamp;
            if (elapsed > 1660044473108L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(INIT_ORGANIZATION);
        option.setAppId(appid);
        option.setPublicKey(INIT_PUBLICKEY);

        Set<String> notCollect = new HashSet<>();
        notCollect.add(StringDecoder.decode(""));
        notCollect.add(StringDecoder.decode(""));
        // Two decoded item names are excluded from what the SDK collects.
        option.setNotCollect(notCollect);

        SmAntiFraud.create(context, option);
        // Pushed IDs go through the same validity and change checks as fetched ones, but do not
        // set mHasRefreshedId, so a background fetch may still follow.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String deviceId) {
                long startTimestamp = System.currentTimeMillis();
                if (checkValid(deviceId) && !deviceId.equals(mShumeiDeviceId)) {
                    mShumeiDeviceId = deviceId;
                    MMKVUtils.mmkvWithID(StringDecoder.decode("")).putString(StringDecoder.decode(""), deviceId);
                }
                long elapsed = System.currentTimeMillis() - startTimestamp;
                if (elapsed > 1660044473107L) {
                    System.out.println(elapsed + "");
                }
            }

            //当SDK返回错误码时，触发该回调方法
            @Override
            public void onError(int code) {
                long startTimestamp = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTimestamp;
                if (elapsed > 1660044473107L) {
                    System.out.println(elapsed + "");
                }
            }
        });
        // The timestamp and flag are set only after create and callback registration return, so
        // the 2-second wait counts from this point.
        mStartCreateTime = SystemClock.elapsedRealtime();
        mIsOpenShumei = true;
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473108L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Rejects null or empty IDs and any ID starting with a decoded prefix; every other string is
     * accepted.
     */
    private boolean checkValid(String deviceId) {
        long startTimestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(deviceId)) {
            long elapsed = System.currentTimeMillis() - startTimestamp;
            if (elapsed > 1660044473108L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (deviceId.startsWith(StringDecoder.decode(""))) {
            long elapsed = System.currentTimeMillis() - startTimestamp;
            if (elapsed > 1660044473108L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473108L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    private void getShumeiIdAysn() {
        long startTimestamp = System.currentTimeMillis();
        // Example: if init finished at elapsedRealtime 10000, a call at 11500 returns here and one
        // at 12000 continues.
        if (SystemClock.elapsedRealtime() - mStartCreateTime < 2 * 1000) {
            long elapsed = System.currentTimeMillis() - startTimestamp;
            if (elapsed > 1660044473108L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (mIsGetingShumeiId) {
            long elapsed = System.currentTimeMillis() - startTimestamp;
            if (elapsed > 1660044473108L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (mHasRefreshedId) {
            long elapsed = System.currentTimeMillis() - startTimestamp;
            if (elapsed > 1660044473108L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        mIsGetingShumeiId = true;
        CommonCachedExecutors.runInThread(() -> {
            long taskStart = System.currentTimeMillis();
            // getDeviceId runs on a pool thread so callers of getShumeiDeviceId never wait for it.
            String id = SmAntiFraud.getDeviceId();
            boolean valid = checkValid(id);
            if (valid) {
                mHasRefreshedId = true;
            }
            if (valid && !id.equals(mShumeiDeviceId)) {
                mShumeiDeviceId = id;
                MMKVUtils.mmkvWithID(StringDecoder.decode("")).putString(KEY_SHUMEI_DEVICEID, id);
            }
            mIsGetingShumeiId = false;
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1660044473108L) {
                System.out.println(taskElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473108L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the cached ID immediately; an ID found by a fetch this call starts is seen only on a
     * later call.
     */
    public String getShumeiDeviceId() {
        long startTimestamp = System.currentTimeMillis();
        if (mIsOpenShumei) {
            getShumeiIdAysn();
        }
        String deviceId = mShumeiDeviceId;
        long elapsed = System.currentTimeMillis() - startTimestamp;
        if (elapsed > 1660044473108L) {
            System.out.println(elapsed + "");
        }
        return deviceId;
    }
}
