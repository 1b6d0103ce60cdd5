package com.calreren.sdk.box

/** Which size of a box's content is asked for. */
public enum class JGOContentSize {
    /** The smallest the content can be laid out in. */
    MIN,

    /** The content laid out without limits. */
    MAX,

    /** The content scaled to fit the available space. */
    FIT,

    /** The content filling the available space. */
    FILL,

    /** The content's own size. */
    AUTO,
}
