package com.calreren.sdk.box

import com.calreren.sdk.network.models.BoxModel
import com.calreren.sdk.network.models.ExpressionEntry

/**
 * What a box is built from: the scene it belongs to, the node it is placed in, its definition, and
 * for a box hosting an included scene the parameters handed to that scene.
 */
public class BoxContext @JvmOverloads constructor(
    @JvmField public val scene: Scene,
    @JvmField public val parent: ContainerNode,
    @JvmField public val model: BoxModel,
    @JvmField public val extras: ExpressionEntry? = null,
)
