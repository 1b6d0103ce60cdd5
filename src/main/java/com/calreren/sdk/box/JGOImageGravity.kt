package com.calreren.sdk.box

/** How an image or video fills its box, by the definition's word [jsonValue]. */
public enum class JGOImageGravity(@JvmField public val jsonValue: String) {
    NATURAL("natural"),
    COVER("cover"),
    CONTAIN("contain"),
    STRETCH("stretch"),
}
