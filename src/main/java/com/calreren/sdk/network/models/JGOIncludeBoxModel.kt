package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/** A box that shows another scene, named by its id (or an expression giving it). */
@Serializable
public class JGOIncludeBoxModel(
    @JvmField public val includeSceneId: ExpressionEntry? = null,
) : BoxModel()
