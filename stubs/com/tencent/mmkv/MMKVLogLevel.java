// Stand-in for the MMKV library's log level (its native store can't load on the JVM host); see README.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelNone
}
