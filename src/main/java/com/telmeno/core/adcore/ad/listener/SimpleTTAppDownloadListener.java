/*
 * Listens to an ad's app-download callbacks and passes the ad's details to InstallReminderManager
 * for scanning, together with the downloaded file name. The constructor builds the InstallAppData
 * once from the AdLoader: placement, resource id, source type and ad type. A null loader leaves it
 * null, so no scan ever runs. The mIsPosted flag limits this to one scan per download attempt. The
 * first onDownloadActive sets it, and onDownloadFailed or onDownloadFinished clears it, so a retry
 * or a new download posts again.
 */
package com.telmeno.core.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.installReminder.InstallReminderManager;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class SimpleTTAppDownloadListener implements TTAppDownloadListener {
    /**
     * True once the current download has been posted. Progress callbacks repeat for every chunk,
     * and this flag keeps them from triggering repeated scans.
     */
    private boolean mIsPosted = false;
    private InstallAppData installAppData;
    public SimpleTTAppDownloadListener(AdLoader mAdLoader){
        if(mAdLoader!=null){
            installAppData = new InstallAppData();
            installAppData.setAdPlacement(mAdLoader.getSceneAdId());
            installAppData.setAdResourceId(mAdLoader.getPositionId());
            // The source type is copied only when the loader has a source; otherwise that field
            // keeps its default.
            if(mAdLoader.getSource() != null){
                installAppData.setAdSource(mAdLoader.getSource().getSourceType());
            }
            installAppData.setAdType(String.valueOf(mAdLoader.getAdType()));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the first progress callback after a reset gets through; later ticks of the same
        // download skip both handleDownload and the scan.
        if (!mIsPosted) {
            mIsPosted = true;
            handleDownload(fileName, appName);
            if(installAppData != null){
                // The callback's file name is stored as the file path just before scanning. The
                // same InstallAppData object is reused and overwritten each time this listener
                // posts.
                installAppData.setFilePath(fileName);
                InstallReminderManager.getInstance().scan(installAppData);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471125L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clearing the flag after a failure lets the next onDownloadActive, such as a resumed or
        // retried download, post a scan again.
        mIsPosted = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471126L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        handleDownload(fileName, appName);
        // Reset after completion so that a later download through this same listener is posted
        // once more.
        mIsPosted = false;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471126L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471125L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471125L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        // Install completion is only logged with the file and app names; it does not touch
        // mIsPosted or the reminder data.
        LogUtils.loge(StringDecoder.decode(""),fileName + StringDecoder.decode("") + appName);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471126L) {
            System.out.println(elapsed + "");
        }
    }

    private void handleDownload(String fileName, String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1660044471126L) {
            System.out.println(elapsed + "");
        }
    }
}
