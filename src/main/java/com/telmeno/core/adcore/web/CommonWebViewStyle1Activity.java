package com.telmeno.core.adcore.web;

/** The web page screen in its full-screen style: no title bar. */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {

    @Override
    protected boolean showTitleBar() {
        return false;
    }
}
