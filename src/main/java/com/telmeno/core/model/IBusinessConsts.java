/*
 * Declares one string key constant, decoded once when the interface is first initialized.
 */
package com.telmeno.core.model;

import unnamed.StringDecoder;

public interface IBusinessConsts {
    String KEY_BACK_ROUTE = StringDecoder.decrypt("W1RRW29CW0ZAXA==");

}
