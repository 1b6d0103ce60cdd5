package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A web page shown in the scene and the request that loads it. */
@Serializable
public class JGOWebviewBoxModel(
    @JvmField public val includeUrl: ExpressionEntry? = null,
    @JvmField public val postData: ExpressionEntry? = null,
    @JvmField public val requestMethod: ExpressionEntry? = null,
    @JvmField public val requestHeaders: ExpressionEntry? = null,
) : BoxModel()
