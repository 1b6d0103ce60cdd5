package com.calreren.sdk.util

/** Lower-case hex digits, two per byte. */
fun ByteArray.toHex(): String = JGOUtils.toHex(this)
