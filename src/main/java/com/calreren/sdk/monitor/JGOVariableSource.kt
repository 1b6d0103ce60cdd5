package com.calreren.sdk.monitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a variable's value comes from: the scene itself (NONE), the content server (SERVER), the
 * scene's content (CONTENT) or the app environment (ENV). Server values are fetched and expire.
 */
@Serializable
enum class JGOVariableSource(val isRemote: Boolean) {
    @SerialName("none")
    NONE(false),

    @SerialName("server")
    SERVER(true),

    @SerialName("content")
    CONTENT(false),

    @SerialName("env")
    ENV(false),
}
