/*
 * Delegates to the base module's MMKVUtils for the MMKV instance with the given ID.
 */
package com.telmeno.core.adcore.utils.common;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    public static MMKV mmkvWithID(String key){
        return com.telmeno.core.base.utils.MMKVUtils.mmkvWithID(key);
    }
}
