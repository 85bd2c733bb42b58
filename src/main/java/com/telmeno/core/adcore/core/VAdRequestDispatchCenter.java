/*
 * Groups ad loads that share a vAdPosId so only one AdWorker actually loads and the others reuse
 * its result. The first AdWorker registered for an id becomes the host and gets a listener. Later
 * ones wait in that id's list in loadingVADCollection. When the host loads, its succeeded AdLoader
 * is handed to every waiting worker. When the host fails, each waiter's listener receives
 * onAdFailed. Either way the id's entry is then dropped. canItBeDestroyed says whether a worker's
 * loader is still needed, and forceRemoveVAdPosIdRequest fails all waiters and clears the id.
 */
package com.telmeno.core.adcore.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.listener.SimpleAdListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringDecoder;

public class VAdRequestDispatchCenter {
    /**
     * Holder for the singleton: the JVM initializes the static field when this class is first
     * initialized, on the first getInstance call, and class initialization is thread-safe.
     */
    public static class InnerVAdRequestDispatchCenter {
        private final static VAdRequestDispatchCenter V_AD_REQUEST_DISPATCH_CENTER = new VAdRequestDispatchCenter();

        private InnerVAdRequestDispatchCenter() {

        }
    }

    /**
     * Keeps the AdWorker it was created for in mAdWorker, so the anonymous subclass in
     * addVAdPosIdRequest can reach the host worker from its callbacks.
     */
    public static class AdListener extends SimpleAdListener {
        public final AdWorker mAdWorker;

        /**
         * 构造函数
         *
         * @param adWorker 加载广告的AdWorker
         */
        public AdListener(final AdWorker adWorker) {
            mAdWorker = adWorker;
        }
    }

    /**
     * List entry pairing an AdWorker with whether it is the host for its vAdPosId; equality and
     * hashCode ignore isHost.
     */
    public static class VAdRequestDispatchAdWorker {
        private boolean isHost;
        private AdWorker adWorker;

        private VAdRequestDispatchAdWorker() {

        }

        @Override
        public boolean equals(Object o) {
            long m_btime6 = System.currentTimeMillis();
            if (this == o) {
                {
                    long m_etime6 = System.currentTimeMillis() - m_btime6;
                    if (m_etime6 > 1660044473097L) {
                        System.out.println(m_etime6 + "");
                    }
                }
                return true;
            }

            if (!(o instanceof VAdRequestDispatchAdWorker)) {
                {
                    long m_etime6 = System.currentTimeMillis() - m_btime6;
                    if (m_etime6 > 1660044473097L) {
                        System.out.println(m_etime6 + "");
                    }
                }
                return false;
            }

            VAdRequestDispatchAdWorker that = (VAdRequestDispatchAdWorker) o;

            // Only adWorker is compared, so a fresh wrapper holding just the worker finds the
            // stored entry through contains, indexOf and remove.
            boolean m_rtn = adWorker.equals(that.adWorker);
            {
                long m_etime6 = System.currentTimeMillis() - m_btime6;
                if (m_etime6 > 1660044473097L) {
                    System.out.println(m_etime6 + "");
                }
            }
            return m_rtn;
        }

        @Override
        public int hashCode() {
            long m_btime7 = System.currentTimeMillis();
            int m_rtn = adWorker.hashCode();
            {
                long m_etime7 = System.currentTimeMillis() - m_btime7;
                if (m_etime7 > 1660044473097L) {
                    System.out.println(m_etime7 + "");
                }
            }
            return m_rtn;
        }
    }

    /**
     * Maps each vAdPosId to its current requests; the entry added while the list is empty is the
     * host, and later entries are waiters.
     */
    private final Map<String, CopyOnWriteArrayList<VAdRequestDispatchAdWorker>> loadingVADCollection = new ConcurrentHashMap<>();


    /**
     * 直接获取单例对象
     *
     * @return 单例对象
     */
    public static VAdRequestDispatchCenter getInstance() {
        long m_btime1 = System.currentTimeMillis();
        // Reading the holder's field triggers its one-time initialization, so every caller gets
        // the same instance.
        VAdRequestDispatchCenter m_rtn = InnerVAdRequestDispatchCenter.V_AD_REQUEST_DISPATCH_CENTER;
        {
            long m_etime1 = System.currentTimeMillis() - m_btime1;
            if (m_etime1 > 1660044473098L) {
                System.out.println(m_etime1 + "");
            }
        }
        return m_rtn;
    }

    /**
     * 获取集合
     *
     * @param adWorker 加载广告的AdWorker
     * @return 集合
     */
    private List<VAdRequestDispatchAdWorker> getAdWorkerByVAdPosID(final AdWorker adWorker) {
        long m_btime2 = System.currentTimeMillis();
        // Returns the live list for the worker's id with that worker removed, or null when the id
        // is null, not mapped, or has an empty list.
        final String vADPosID = adWorker.getVAdPosId();
        if (vADPosID == null) {
            {
                long m_etime2 = System.currentTimeMillis() - m_btime2;
                if (m_etime2 > 1660044473098L) {
                    System.out.println(m_etime2 + "");
                }
            }
            return null;
        }
        if (!loadingVADCollection.containsKey(vADPosID)) {
            {
                long m_etime2 = System.currentTimeMillis() - m_btime2;
                if (m_etime2 > 1660044473098L) {
                    System.out.println(m_etime2 + "");
                }
            }
            return null;
        }
        List<VAdRequestDispatchAdWorker> list = loadingVADCollection.get(vADPosID);
        if (list == null || list.isEmpty()) {
            {
                long m_etime2 = System.currentTimeMillis() - m_btime2;
                if (m_etime2 > 1660044473098L) {
                    System.out.println(m_etime2 + "");
                }
            }
            return null;
        }

        // A temporary wrapper is enough to remove the stored entry, because equals compares only
        // adWorker; isHost stays false here.
        VAdRequestDispatchAdWorker vAdRequestDispatchAdWorker = new VAdRequestDispatchAdWorker();
        vAdRequestDispatchAdWorker.adWorker = adWorker;
        //移除当前加载广告的AdWorker
        list.remove(vAdRequestDispatchAdWorker);
        {
            long m_etime2 = System.currentTimeMillis() - m_btime2;
            if (m_etime2 > 1660044473098L) {
                System.out.println(m_etime2 + "");
            }
        }
        // The returned list is the same object stored in the map, and after the removal it may be
        // empty.
        return list;
    }

    /**
     * 添加vADPosId的请求
     *
     * @param vADPosId 广告位ID
     * @param adWorker 加载广告的AdWorker
     * @return {@code true}：已加入已有的请求列表 {@code false}：成为宿主请求或未加入列表
     */
    public boolean addVAdPosIdRequest(final String vADPosId, final AdWorker adWorker) {
        long m_btime3 = System.currentTimeMillis();
        // Null or empty ids are never grouped, and the caller is told it did not join a list.
        if (TextUtils.isEmpty(vADPosId)) {
            {
                long m_etime3 = System.currentTimeMillis() - m_btime3;
                if (m_etime3 > 1660044473098L) {
                    System.out.println(m_etime3 + "");
                }
            }
            return false;
        }

        CopyOnWriteArrayList<VAdRequestDispatchAdWorker> list;

        if (loadingVADCollection.containsKey(vADPosId)) {
            list = loadingVADCollection.get(vADPosId);
            // ConcurrentHashMap holds no null values, so null only appears if the key was removed
            // between containsKey and get; this new list is not put into the map.
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
            }
        } else {
            list = new CopyOnWriteArrayList<>();
            loadingVADCollection.put(vADPosId, list);
        }

        VAdRequestDispatchAdWorker vAdRequestDispatchAdWorker = new VAdRequestDispatchAdWorker();
        vAdRequestDispatchAdWorker.adWorker = adWorker;

        // An empty list means no request is in flight for this id, so this worker becomes the host
        // and its own load serves the others.
        if (list.isEmpty()) {
            vAdRequestDispatchAdWorker.isHost = true;

            //设置监听
            adWorker.addAdListener(new AdListener(adWorker) {
                @Override
                public void onAdFailed(final String error) {
                    long m_btime4 = System.currentTimeMillis();
                    // Removes the host from the list, so the loop below only reaches waiting
                    // workers.
                    final List<VAdRequestDispatchAdWorker> list = getAdWorkerByVAdPosID(mAdWorker);
                    if (list == null) {
                        {
                            long m_etime4 = System.currentTimeMillis() - m_btime4;
                            if (m_etime4 > 1660044473097L) {
                                System.out.println(m_etime4 + "");
                            }
                        }
                        return;
                    }

                    for (VAdRequestDispatchAdWorker vAdRequestDispatchAdWorker : list) {
                        vAdRequestDispatchAdWorker.adWorker.getADListener().onAdFailed(error);
                    }
                    // Dropping the entry lets the next request for this id become a new host.
                    loadingVADCollection.remove(mAdWorker.getVAdPosId());
                    {
                        long m_etime4 = System.currentTimeMillis() - m_btime4;
                        if (m_etime4 > 1660044473097L) {
                            System.out.println(m_etime4 + "");
                        }
                    }
                }

                @Override
                public void onAdLoaded() {
                    long m_btime4 = System.currentTimeMillis();
                    final List<VAdRequestDispatchAdWorker> list = getAdWorkerByVAdPosID(mAdWorker);
                    if (list == null) {
                        {
                            long m_etime4 = System.currentTimeMillis() - m_btime4;
                            if (m_etime4 > 1660044473097L) {
                                System.out.println(m_etime4 + "");
                            }
                        }
                        return;
                    }
                    // With a succeeded loader the waiters share it; without one the waiters are
                    // failed through onAdFailed instead.
                    final AdLoader adLoader = mAdWorker.getSucceedLoader();
                    if (adLoader != null) {
                        // Marks the loader as serving several requests, which makes
                        // canItBeDestroyed return false for it.
                        adLoader.setVADPosIdRequest();
                        // The quote count goes up once per waiter: with two waiters
                        // addCacheQuoteCount runs twice and each worker loads from the same
                        // adLoader.
                        for (VAdRequestDispatchAdWorker vAdRequestDispatchAdWorker : list) {
                            adLoader.addCacheQuoteCount();
                            vAdRequestDispatchAdWorker.adWorker.loadVAdPosIdRequest(adLoader);
                        }
                        loadingVADCollection.remove(mAdWorker.getVAdPosId());
                    } else {
                        // Here the host is already out of the list, so onAdFailed finds only the
                        // waiters, fails each one and removes the id.
                        onAdFailed(StringDecoder.decode(""));
                    }
                    {
                        long m_etime4 = System.currentTimeMillis() - m_btime4;
                        if (m_etime4 > 1660044473097L) {
                            System.out.println(m_etime4 + "");
                        }
                    }
                }
            });

            //设置当前AdWorker为当前列表的宿主
            adWorker.setLoadVAdPosIdHostRequest();

            // The host is added only after its listener and host flag are set.
            list.add(vAdRequestDispatchAdWorker);
            {
                long m_etime3 = System.currentTimeMillis() - m_btime3;
                if (m_etime3 > 1660044473098L) {
                    System.out.println(m_etime3 + "");
                }
            }
            // false tells the caller this worker must run its own load as host.
            return false;
        }

        // contains and indexOf match by adWorker.equals, so this can find an entry whose worker is
        // equal but a different instance.
        if (list.contains(vAdRequestDispatchAdWorker)) {
            VAdRequestDispatchAdWorker dispatchAdWorker = list.get(list.indexOf(vAdRequestDispatchAdWorker));
            // The very same worker is already listed, so it is not added twice.
            if (dispatchAdWorker.adWorker == adWorker) {
                {
                    long m_etime3 = System.currentTimeMillis() - m_btime3;
                    if (m_etime3 > 1660044473098L) {
                        System.out.println(m_etime3 + "");
                    }
                }
                return false;
            }

            // An equal worker already hosts this id, so this one is not queued behind it.
            if (dispatchAdWorker.isHost) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
                {
                    long m_etime3 = System.currentTimeMillis() - m_btime3;
                    if (m_etime3 > 1660044473098L) {
                        System.out.println(m_etime3 + "");
                    }
                }
                return false;
            }
        }
        // Reached when the worker is not listed, or matches a non-host entry held by a different
        // instance; true means it will be served by the host.
        list.add(vAdRequestDispatchAdWorker);
        {
            long m_etime3 = System.currentTimeMillis() - m_btime3;
            if (m_etime3 > 1660044473098L) {
                System.out.println(m_etime3 + "");
            }
        }
        return true;
    }

    /**
     * 可否销毁正在加载广告的AdWorker
     *
     * @param adWorker 加载广告的AdWorker
     * @return 是否可以销毁正在加载广告的AdWorker {@code true}：可以销毁正在加载广告的AdWorker {@code false}：不可以销毁正在加载广告的AdWorker
     */
    public boolean canItBeDestroyed(final AdWorker adWorker) {
        long m_btime5 = System.currentTimeMillis();
        LogUtils.logd(StringDecoder.decode(""), this + StringDecoder.decode(""));
        // A null worker or one without a vAdPosId has no shared request to protect.
        if ((adWorker != null ? adWorker.getVAdPosId() : null) == null) {
            {
                long m_etime5 = System.currentTimeMillis() - m_btime5;
                if (m_etime5 > 1660044473098L) {
                    System.out.println(m_etime5 + "");
                }
            }
            return true;
        }

        final AdLoader adLoader = adWorker.getSucceedLoader();
        // No succeeded loader, or one for which isHasTransferShow returns true, leaves nothing
        // that must be kept.
        if (adLoader == null || adLoader.isHasTransferShow()) {
            {
                long m_etime5 = System.currentTimeMillis() - m_btime5;
                if (m_etime5 > 1660044473098L) {
                    System.out.println(m_etime5 + "");
                }
            }
            return true;
        }

        // A cached loader may still be served later, so the worker must be kept.
        if (adLoader.isCache()) {
            LogUtils.logd(StringDecoder.decode(""), adLoader + StringDecoder.decode(""));
            {
                long m_etime5 = System.currentTimeMillis() - m_btime5;
                if (m_etime5 > 1660044473098L) {
                    System.out.println(m_etime5 + "");
                }
            }
            return false;
        }

        // Set in the host's onAdLoaded, this means the loader was handed to other workers, so
        // destroying its owner is refused.
        if (adLoader.isVADPosIdRequest()) {
            LogUtils.logd(StringDecoder.decode(""), adLoader + StringDecoder.decode(""));
            {
                long m_etime5 = System.currentTimeMillis() - m_btime5;
                if (m_etime5 > 1660044473098L) {
                    System.out.println(m_etime5 + "");
                }
            }
            return false;
        }

        {
            long m_etime5 = System.currentTimeMillis() - m_btime5;
            if (m_etime5 > 1660044473098L) {
                System.out.println(m_etime5 + "");
            }
        }
        // Reached only by a succeeded loader that is not shown, cached or shared.
        return true;
    }

    /**
     * 强制移除当前vADPosId的请求
     *
     * @param adWorker 加载广告的AdWorker
     */
    public void forceRemoveVAdPosIdRequest(final AdWorker adWorker) {
        long m_btime6 = System.currentTimeMillis();
        final String vADPosID = adWorker != null ? adWorker.getVAdPosId() : null;
        if (vADPosID == null) {
            {
                long m_etime6 = System.currentTimeMillis() - m_btime6;
                if (m_etime6 > 1660044473098L) {
                    System.out.println(m_etime6 + "");
                }
            }
            return;
        }
        // The given worker is removed first, so only the other workers for this id are failed
        // below.
        final List<VAdRequestDispatchAdWorker> list = getAdWorkerByVAdPosID(adWorker);

        if (list != null) {
            // Every other worker, host or waiter, gets onAdFailed, since no load will reach it
            // once the entry is gone.
            for (VAdRequestDispatchAdWorker clearVAdRequestDispatchAdWorker : list) {
                clearVAdRequestDispatchAdWorker.adWorker.getADListener().onAdFailed(StringDecoder.decode(""));
            }
        }

        // The id's entry is removed even when the list was null or empty, so the next request for
        // this id becomes a new host.
        loadingVADCollection.remove(vADPosID);
        {
            long m_etime6 = System.currentTimeMillis() - m_btime6;
            if (m_etime6 > 1660044473098L) {
                System.out.println(m_etime6 + "");
            }
        }
    }
}
