package com.calreren.sdk.box

/** The direction pages or items follow one another. */
public enum class JGOLayoutDirection {
    VERTICAL,
    HORIZONTAL,
}
