package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A slider: its look ("auto" sizes take the scene defaults) and its value range. */
@Serializable
public class JGOSliderBoxModel(
    @JvmField public val thumbRadius: ExpressionEntry? = null,
    @JvmField public val trackHeight: ExpressionEntry? = null,
    @JvmField public val thumbColor: ExpressionEntry? = null,
    @JvmField public val minTrackColor: ExpressionEntry? = null,
    @JvmField public val maxTrackColor: ExpressionEntry? = null,
    @JvmField public val minValue: ExpressionEntry? = null,
    @JvmField public val maxValue: ExpressionEntry? = null,
    @JvmField public val orientation: ExpressionEntry? = null,
    @JvmField public val steps: ExpressionEntry? = null,
) : BoxModel()
