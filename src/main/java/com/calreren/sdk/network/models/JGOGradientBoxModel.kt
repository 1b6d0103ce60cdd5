package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A linear or radial gradient. */
@Serializable
public class JGOGradientBoxModel(
    @JvmField public val angle: ExpressionEntry? = null,
) : BoxModel()
