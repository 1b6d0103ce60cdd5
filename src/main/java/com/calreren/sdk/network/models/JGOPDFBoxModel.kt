package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A PDF document shown page after page. */
@Serializable
public class JGOPDFBoxModel(
    @JvmField public val documentUri: ExpressionEntry? = null,
    @JvmField public val continuous: ExpressionEntry? = null,
    @JvmField public val orientation: ExpressionEntry? = null,
) : BoxModel()
