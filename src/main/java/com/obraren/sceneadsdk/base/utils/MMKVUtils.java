package com.obraren.sceneadsdk.base.utils;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

import unnamed.StringDecoder;

/**
 * 主要用来做多进程处理<br>
 * 当前支持多进程的文件，需要带入当前的进程名称<br>
 * 识别当前进程的前缀id，然后拼接到文件名称上
 *
 */
public class MMKVUtils {

    private static String CURRENT_PROCESS_SUFFIX;

    private static void checkCurrentProcessSuffix() {

        if (CURRENT_PROCESS_SUFFIX != null) {
            return;
        }

        String currentProcessName = ProcessUtils.getCurrentProcessName();
        if (!currentProcessName.contains(StringDecoder.decode(""))) {
            CURRENT_PROCESS_SUFFIX = "";
            return;
        }

        CURRENT_PROCESS_SUFFIX = currentProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                + StringDecoder.decode("");
    }

    public static MMKV mmkvWithID(String mmapID) {
        checkCurrentProcessSuffix();
        return MMKV.mmkvWithID(CURRENT_PROCESS_SUFFIX + mmapID);
    }

}
