package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** An on/off switch and its colors in both states. */
@Serializable
public class JGOSwitchBoxModel(
    @JvmField public val onThumbColor: ExpressionEntry? = null,
    @JvmField public val onTrackColor: ExpressionEntry? = null,
    @JvmField public val offThumbColor: ExpressionEntry? = null,
    @JvmField public val offTrackColor: ExpressionEntry? = null,
) : BoxModel()
