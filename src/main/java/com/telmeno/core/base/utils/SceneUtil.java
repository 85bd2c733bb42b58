/*
 * Produces random IDs: a nine-digit integer, and a session ID formed as the MD5 of the Android ID,
 * a random UUID and two clock readings.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.device.Md5Utils;

import java.util.Random;
import java.util.UUID;

final public class SceneUtil {

    public static int newRandomIdInt() {
        // nextInt(899_999_999) yields 0 to 899_999_998, so the result runs from 100_000_000 to
        // 999_999_998, always nine digits.
        return 100_000_000 + (new Random(System.nanoTime()).nextInt(900_000_000 - 1));
    }

    public static String newSessionId() {
        String deviceId = "";
        try {
            // Any failure, including a null service before ModuleService.init, is swallowed and
            // leaves deviceId empty. The UUID and clocks still make the hash vary per call.
            deviceId = Machine.getDeviceAndroidId(ModuleService.getService(IModuleSceneAdService.class).getApplication());
        } catch (Exception ignore) {
        }
        return Md5Utils.MD5Encode(deviceId + UUID.randomUUID().toString() +
                System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
    }

}
