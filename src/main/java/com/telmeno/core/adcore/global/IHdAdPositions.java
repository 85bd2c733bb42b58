/*
 * Two further ad position identifiers, for a webview page and the news detail float.
 */
package com.telmeno.core.adcore.global;

import unnamed.StringDecoder;

public interface IHdAdPositions {
    String COMMON_WEBVIEW_ACTIONBAR = StringDecoder.decode("CA==");     //通过webview跳转的activity类型页面，包含actionbar
    String NEWS_DETAIL_FLOAT = StringDecoder.decode("Cw==");        //详情页浮层
}
