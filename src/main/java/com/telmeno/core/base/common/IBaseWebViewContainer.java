package com.telmeno.core.base.common;

/** The screen that holds a web page; the page's JS may ask it to close. */
public interface IBaseWebViewContainer {
    void close();
}
