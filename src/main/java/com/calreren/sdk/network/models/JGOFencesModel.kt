package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The fences response: {"success": …, "data": {…}}; data is kept as JSON for the geofence
 * manager.
 */
@Serializable
class JGOFencesModel(
    val success: Boolean = false,
    val data: JsonObject? = null,
)
