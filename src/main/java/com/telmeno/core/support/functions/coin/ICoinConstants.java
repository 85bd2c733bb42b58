/*
 * Holds the coin feature's request path strings as implicitly public static final constants in the
 * nested NetPath interface, ready to be passed to getUrl.
 */
package com.telmeno.core.support.functions.coin;

import unnamed.StringDecoder;

public interface ICoinConstants {

    interface NetPath {
        String GET_COIN_CONFIG_LIST = StringDecoder.decode("");
        String GET_COIN_CONFIG = StringDecoder.decode("");
        String USER_COIN_ADD_COIN = StringDecoder.decode("");//增加用户金币
        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");//减少用户金币
        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");//生成用户金币
        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");//获取用户金币
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");//获取用户金币
    }

}
