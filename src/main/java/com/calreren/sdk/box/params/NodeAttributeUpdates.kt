package com.calreren.sdk.box.params

/**
 * Stores [value] in the attribute and tells its observers when it changed; [fromHost] marks a
 * value set by the hosting view, whose observers are then updated at once.
 */
public fun NodeAttribute.updateValue(value: Any?, fromHost: Boolean) {
    NodeAttribute.updateValue(this, value, true, fromHost, 0)
}
