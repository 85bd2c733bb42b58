/*
 * Opens MMKV stores whose IDs are prefixed per process, so each matching process gets separate
 * files. The prefix is computed lazily from the current process name on first use and then cached
 * for the life of the process.
 */
package com.telmeno.core.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringDecoder;

public class MMKVUtils {

    /**
     * Despite the name, this string is prepended to IDs. null means not yet computed; an empty
     * string means no prefix.
     */
    private static String CURRENT_PROCESS_SUFFIX;

    private static void checkCurrentProcessSuffix() {
        if (CURRENT_PROCESS_SUFFIX != null) {
            return;
        }
        String processName = ProcessUtils.getCurrentProcessName();
        // Processes whose name lacks the marker get an empty prefix, so their IDs are used
        // unchanged.
        if (!processName.contains(StringDecoder.decode(""))) {
            CURRENT_PROCESS_SUFFIX = "";
            return;
        }
        // The process name, after this replacement plus a fixed ending, becomes the cached prefix.
        processName = processName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        CURRENT_PROCESS_SUFFIX = processName + StringDecoder.decode("");
    }

    public static MMKV mmkvWithID(String mmapID) {
        checkCurrentProcessSuffix();
        // Example: with an empty prefix, mmkvWithID("cfg") opens the store "cfg". Otherwise it
        // opens prefix + "cfg".
        return MMKV.mmkvWithID(CURRENT_PROCESS_SUFFIX + mmapID);
    }
}
