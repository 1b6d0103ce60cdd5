/*
 * Describes a scene as the serialized model gives it: identity, modification time, cache lifetime,
 * orientation, bar themes, root box tree and variables. Every property has a default, so an absent
 * key decodes to that default.
 */
@file:UseSerializers(BoxModelSerializer::class)

package com.calreren.sdk.network.models

import com.calreren.sdk.box.params.JGOOrientationType
import com.calreren.sdk.ui.SystemBarTheme
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import serializers.LongValueSerializer

/**
 * ttl defaults to 24 hours in seconds (24 × 3600 = 86400). BoxModel values decode through the
 * file-wide BoxModelSerializer, and the root box falls back to an empty JGOLayoutBoxModel.
 */
@Serializable
class JGOSceneModel(
    val id: String? = null,
    val name: String? = null,
    @SerialName("last_modified") @Serializable(with = LongValueSerializer::class) val lastModified: Long = 0,
    val ttl: Int = 24.toDuration(DurationUnit.HOURS).inWholeSeconds.toInt(),
    val orientation: JGOOrientationType = JGOOrientationType.PORTRAIT,
    @Serializable(with = SystemBarThemeSerializer::class) val statusBarTheme: SystemBarTheme? = null,
    @Serializable(with = SystemBarThemeSerializer::class) val navigationBarTheme: SystemBarTheme? = null,
    @SerialName("root_box") val rootBox: BoxModel = JGOLayoutBoxModel(),
    val variables: Map<String, JGOSceneVarModel> = emptyMap()
)
