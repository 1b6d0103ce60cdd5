package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/**
 * A form submit response: {"success": …, "rememberMe": …, "data": {…}}. data may carry a message
 * or errors to show, variables to set, variables to reset, and an integration's payload.
 */
@Serializable
class JGOSubmitModel(
    val success: Boolean = false,
    val rememberMe: Boolean = false,
    val data: Data? = null,
) {
    val responseData: Data? get() = data

    @Serializable
    class Data(
        val message: String? = null,
        val errors: List<String?>? = null,
        val variables: Map<String, ExpressionEntry>? = null,
        val resetVariables: List<String?>? = null,
        val payload: Map<String, ExpressionEntry>? = null,
    )
}
