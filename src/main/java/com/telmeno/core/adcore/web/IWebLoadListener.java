package com.telmeno.core.adcore.web;

/** Progress of a page of the SDK's web views. */
public interface IWebLoadListener {
    void onProgressChanged(int newProgress);

    void onComplete();

    void onReceivedTitle(String title);

    void onStartInnerJump(String url);
}
