package com.telmeno.core.adcore.utils.common;

import java.math.BigDecimal;

/** Sizes for people: bytes as B/KB/MB/GB with the given decimals. */
public class DataUtils {

    public static String getFormatSize(double size, int scale) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
