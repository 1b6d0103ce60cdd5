package com.calreren.sdk.box

/** The axis a box scrolls along, if any. */
public enum class JGOScrollDirection {
    NONE,
    VERTICAL,
    HORIZONTAL,
}
