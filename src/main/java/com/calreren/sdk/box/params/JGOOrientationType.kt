/*
 * Orientation options are portrait, landscape or either, and serialization is delegated to
 * JGOOrientationTypeSerializer.
 */
package com.calreren.sdk.box.params

import kotlinx.serialization.Serializable
import serializers.JGOOrientationTypeSerializer

@Serializable(with = JGOOrientationTypeSerializer::class)
enum class JGOOrientationType {
    PORTRAIT,
    LANDSCAPE,
    ANY,
}
