package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** An image and where it comes from. */
@Serializable
public class JGOImageBoxModel(
    @JvmField public val source: ExpressionEntry? = null,
) : BoxModel()
