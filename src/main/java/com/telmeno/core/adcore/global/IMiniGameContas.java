/*
 * Defines the game source constant that each host app supplies to the mini game SDK.
 */
package com.telmeno.core.adcore.global;

import unnamed.StringDecoder;

/**
 * 小游戏sdk通用常量定义
 */

public interface IMiniGameContas {


    /**
     * 游戏来源 , 不同的应用传入不同的来源
     */
    public interface SourceType {
        public String BAO_QU = StringDecoder.decode("");
    }
}
