package com.calreren.sdk.box.params

/** Tells definition values apart. */
public object NodeAttributeValue {
    /** Whether [value] is a jslite expression rather than a plain value (see [LayoutType.matchesKey]). */
    @JvmStatic
    public fun isKey(value: String?, key: JGONodeAttributeKey): Boolean = LayoutType.matchesKey(value, key)
}
