package com.calreren.sdk.box

/** A natural size remembered for an image or animation source, in pixels. */
public data class CachedSize(@JvmField public val x: Int, @JvmField public val y: Int)
