package com.calreren.sdk.box.params

/** Controls how to fetch a node attribute's value when evaluating it. */
internal enum class JGONodeAttributeGetValueType {
    EVAL,
    CACHED_VALUE,
    EVAL_IF_NEEDED,
}
