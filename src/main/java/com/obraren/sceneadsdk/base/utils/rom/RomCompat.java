package com.obraren.sceneadsdk.base.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * A phone maker's ROM quirks: whether this device runs that ROM, and how to start an activity on it.
 */
public interface RomCompat {

    boolean matchRom();

    void startActivity(Context context, Intent intent);
}
