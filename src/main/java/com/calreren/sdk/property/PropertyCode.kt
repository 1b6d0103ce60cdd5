package com.calreren.sdk.property

/**
 * The code that names a property (a venue the app serves), for example "gold". Settings, scenes
 * and variables are kept per property code.
 */
data class PropertyCode(@JvmField val code: String) {
    override fun toString(): String = code
}
