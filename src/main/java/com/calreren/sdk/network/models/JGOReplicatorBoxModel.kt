package com.calreren.sdk.network.models

import kotlinx.serialization.Serializable

/**
 * A replicator: its first child is the template copied once per item of [data] (a list, or an
 * expression giving one), laid out by [layout] ("vertical", "horizontal", "row" or "column"); a
 * column of more than one [columns] is a grid, and [spacing] is the gap between replicas in dp.
 */
@Serializable
public class JGOReplicatorBoxModel(
    @JvmField public val data: ExpressionEntry? = null,
    @JvmField public val layout: ExpressionEntry? = null,
    @JvmField public val columns: ExpressionEntry? = null,
    @JvmField public val spacing: ExpressionEntry? = null,
) : BoxModel()
