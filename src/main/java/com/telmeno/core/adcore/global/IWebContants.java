/*
 * Holds one web URL constant, SIGN_FULI, obtained from StringDecoder.
 */
package com.telmeno.core.adcore.global;

import unnamed.StringDecoder;

public interface IWebContants {

    interface URL {
        String SIGN_FULI = StringDecoder.decode("");
    }
}
