package com.calreren.sdk.box

/** Where a scrolling box's items come to rest: nowhere in particular, or their center, start or end. */
public enum class JGOScrollSnap {
    NONE,
    CENTER,
    START,
    END,
}
