package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A pad to sign on, with the width range of its strokes. */
@Serializable
public class JGOSignatureBoxModel(
    @JvmField public val minLineWidth: ExpressionEntry? = null,
    @JvmField public val maxLineWidth: ExpressionEntry? = null,
) : BoxModel()
