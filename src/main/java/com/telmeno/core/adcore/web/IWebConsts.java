/*
 * Collects the web layer's shared constants in nested interfaces: key names for launch parameters,
 * keys for data payloads, JavaScript method names and integer tip codes. Each string constant is
 * set by StringDecoder.decode when its interface is first initialised, so its text stays fixed for
 * the life of the process. The tip codes are plain compile-time ints.
 */
package com.telmeno.core.adcore.web;

import unnamed.StringDecoder;

public interface IWebConsts {


    /**
     * Keys for reading and writing page launch options such as title, URL, toolbar, post data,
     * injected script and colours. Fields declared in an interface are implicitly public, static
     * and final, so callers can share these values but cannot reassign them.
     */
    public interface ParamsKey {
        public static String TITLE = StringDecoder.decode("");
        public static String URL = StringDecoder.decode("");
        public static String WITHHEAD = StringDecoder.decode("");
        public static String USEPOST = StringDecoder.decode("");
        public static String SHOW_TOOLBAR = StringDecoder.decode("");
        public static String BACK_LAUNCH_PARAMS = StringDecoder.decode("");
        public static String TAKEOVER_BACK_PRESSED = StringDecoder.decode("");
        public static String CALL_BACK_WHEN_RESUM_AND_PAUSE = StringDecoder.decode("");
        public static String IS_FULL_SCREEN = StringDecoder.decode("");
        public static String SHOW_TITLE = StringDecoder.decode("");
        public static String POST_DATA = StringDecoder.decode("");
        public static String CONTROL_PAGE_BACK = StringDecoder.decode("");
        public static String SHARE_ACTION = StringDecoder.decode("");
        public static String INJECT_JS = StringDecoder.decode("");
        public static String INJECT_JSInterface = StringDecoder.decode("");
        public static String IS_SHOW_PROGRESS_BAR = StringDecoder.decode("");
        public static String WHEN_LOGIN_RELOAD_PAGE = StringDecoder.decode("");
        public static String STYLE = StringDecoder.decode("");
        public static String EXTRA_PARAM = StringDecoder.decode("");
        public static String START_FROM = StringDecoder.decode("");
        public static String AD_ID = StringDecoder.decode("");
        public static String ACTIONBAR_COLOR = StringDecoder.decode("");
        public static String ACTIONBAR_TITLE_COLOR = StringDecoder.decode("");
        public static String BACK_ICON_LIGHT = StringDecoder.decode("");
        public static String STATUS_BAR_LIGHT = StringDecoder.decode("");
    }

    /**
     * Key names for the header and data entries of payloads.
     */
    public interface Key {
        public static String KEY_PHEAD = StringDecoder.decode("");
        public static String KEY_DATA = StringDecoder.decode("");
        public static String KEY_AD_HEAD = StringDecoder.decode("");
    }

    /**
     * Names of the page-side JavaScript methods that the native side refers to for lifecycle, back
     * press, messaging and ad callbacks.
     */
    public interface JS {
        public static String METHOD_GET_H5_DATA = StringDecoder.decode("");
        public static String METHOD_REFRESH = StringDecoder.decode("");
        public static String METHOD_ON_BACKPRESSED = StringDecoder.decode("");
        public static String METHOD_ON_NOTIFY_WEB_MESSAGE = StringDecoder.decode("");
        public static String METHOD_ON_RESUME = StringDecoder.decode("");
        public static String METHOD_ON_PAUSE = StringDecoder.decode("");
        public static String METHOD_HANDLE_EVENT = StringDecoder.decode("");
        public static String METHOD_CLOSEAD = StringDecoder.decode("");
        public static String METHOD_SDK_AD_LISTENER = StringDecoder.decode("");
        public static String METHOD_AD_VIEW_LISTENER = StringDecoder.decode("");
    }

    /**
     * Codes come in show/hide pairs: 1 and 2 for the countdown tip, 3 and 4 for its close tip, so
     * each show code is one less than its matching hide code.
     */
    public interface TipType {
        public static final int SHOW_ENERGY_COUNTDOWN_TIP = 1;
        public static final int HIDE_ENERGY_COUNTDOWN_TIP = 2;
        public static final int SHOW_ENERGY_COUNTDOWN_CLOSE_TIP = 3;
        public static final int HIDE_ENERGY_COUNTDOWN_CLOSE_TIP = 4;
    }
}
