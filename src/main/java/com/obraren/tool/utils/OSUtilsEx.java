/*
 * Picks the ROM family from RomUtils checks made in a fixed order, and stores the leading number
 * of the ROM version on the chosen enum constant.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.RomUtils;

/** The ROM the device runs: its family and the major number of its version (-1 when it has none). */
public final class OSUtilsEx {

    public enum ROM {
        MIUI, EMUI, FLYME, COLOR_OS, FUNTOUCH_OS, OTHER;

        private int baseVersion = -1;

        public int getBaseVersion() {
            return baseVersion;
        }
    }

    public static ROM getRom() {
        ROM rom;
        if (RomUtils.isXiaomi()) rom = ROM.MIUI;
        else if (RomUtils.isHuawei()) rom = ROM.EMUI;
        else if (RomUtils.isMeizu()) rom = ROM.FLYME;
        else if (RomUtils.isOppo()) rom = ROM.COLOR_OS;
        else if (RomUtils.isVivo()) rom = ROM.FUNTOUCH_OS;
        else rom = ROM.OTHER;
        // The version is kept on the shared enum constant, so every holder of that constant sees
        // the value from the last getRom call.
        rom.baseVersion = leadingNumber(RomUtils.getRomInfo().getVersion());
        return rom;
    }

    private static int leadingNumber(String version) {
        if (version == null) return -1;
        int i = 0;
        while (i < version.length() && !Character.isDigit(version.charAt(i))) i++;
        int start = i;
        while (i < version.length() && Character.isDigit(version.charAt(i))) i++;
        // For example, "V12.5" skips the V, reads 12 and stops at the dot, giving 12; a version
        // with no digit gives -1.
        return i > start ? Integer.parseInt(version.substring(start, i)) : -1;
    }
}
