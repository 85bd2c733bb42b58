package com.telmeno.core.base.web;

import android.webkit.ValueCallback;

/** Hands a JS bridge call's answer back to the page. */
public class CompletionHandlerWrapper {
    private final ValueCallback<String> mCallback;

    public CompletionHandlerWrapper(ValueCallback<String> callback) {
        mCallback = callback;
    }

    public void complete(String result) {
        if (mCallback != null) mCallback.onReceiveValue(result);
    }
}
