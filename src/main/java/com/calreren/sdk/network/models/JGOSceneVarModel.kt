package com.calreren.sdk.network.models

import com.calreren.sdk.monitor.JGOVariableScope
import com.calreren.sdk.monitor.JGOVariableSource
import com.calreren.sdk.monitor.JGOVariableValueType
import kotlinx.serialization.Serializable

/**
 * A variable a scene declares: where its value comes from, who shares it, its type, how many
 * seconds a fetched value stays fresh, and the value or expression it starts from.
 */
@Serializable
public class JGOSceneVarModel(
    @JvmField public val scope: JGOVariableScope? = null,
    @JvmField public val source: JGOVariableSource = JGOVariableSource.NONE,
    @JvmField public val valueType: JGOVariableValueType? = null,
    @JvmField public val cacheTimeout: Int = 0,
    @JvmField public val expression: ExpressionEntry? = null,
)
