package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** An annulus: a ring drawn as an arc from a start angle. */
@Serializable
public class JGOAnnulusBoxModel(
    @JvmField public val animateChanges: ExpressionEntry? = null,
    @JvmField public val arc: ExpressionEntry? = null,
    @JvmField public val color: ExpressionEntry? = null,
    @JvmField public val endCapRounding: ExpressionEntry? = null,
    @JvmField public val radius: ExpressionEntry? = null,
    @JvmField public val startAngle: ExpressionEntry? = null,
    @JvmField public val startCapRounding: ExpressionEntry? = null,
    @JvmField public val thickness: ExpressionEntry? = null,
) : BoxModel()
