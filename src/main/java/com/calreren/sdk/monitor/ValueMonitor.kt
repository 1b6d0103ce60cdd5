package com.calreren.sdk.monitor

/** A watched value, read with [value] whenever it is needed. */
fun interface ValueMonitor {
    fun value(): Any?
}
