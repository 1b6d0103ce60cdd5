package com.calreren.sdk.box

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The saved state of a Lottie box: how often it has played and where the animation stands. */
@Serializable
@SerialName("lottie")
public class JGOLottieBoxState(public val timesPlayed: Int, public val progress: Float) : BoxState()
