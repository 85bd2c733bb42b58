package com.telmeno.core.adcore.ad.adsources.zhike_ad.contas;

/** The states of an APK download, by url. */
public interface IDownloadListener {
    void onDownloadStart(String url);

    void onPause(String url);

    void onDownloadProgressUpdate(String url, int progress, long speed);

    void onDownloadSuccess(String url);

    void onDownloadFailed(String url);
}
