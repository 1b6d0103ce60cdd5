package com.calreren.sdk.monitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Who shares a variable: the scene that declares it, or the whole app (ENV). */
@Serializable
enum class JGOVariableScope {
    @SerialName("scene")
    SCENE,

    @SerialName("env")
    ENV,
}
