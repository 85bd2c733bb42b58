// Stand-in for Tencent MMKV (the served mmkv AAR's native libraries can't load on this JVM/Robolectric host).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
