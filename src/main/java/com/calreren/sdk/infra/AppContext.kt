package com.calreren.sdk.infra

import com.calreren.sdk.property.JGOProperty

/**
 * What the app hands the SDK at start: the property it opens with, the other properties it
 * serves, and whether settings start from a clean store.
 */
class AppContext(
    @JvmField val initialProperty: JGOProperty,
    @JvmField val properties: List<JGOProperty>,
    @JvmField val settingsFlag: Boolean,
) {
    /** The property the app opens with. */
    @JvmField
    val property: JGOProperty = initialProperty

    /** The build configuration: that of the initial property. */
    @JvmField
    val config: JGOProperty = initialProperty
}
