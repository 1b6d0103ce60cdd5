package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/**
 * A scene response: {"success": …, "data": <scene definition>}.
 */
@Serializable
internal class JGOSceneResponseModel(
    val success: Boolean = false,
    val data: JGOSceneModel? = null,
)
