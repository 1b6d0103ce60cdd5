package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/**
 * Variable values from the server, {"success": …, "data": {"variables": {name: value}}}; the
 * event stream sends the same shape.
 */
@Serializable
class JGOVariablesModel(
    val success: Boolean = false,
    val data: Data? = null,
) {
    @Serializable
    class Data(
        val variables: Map<String, ExpressionEntry>? = null,
    )
}
