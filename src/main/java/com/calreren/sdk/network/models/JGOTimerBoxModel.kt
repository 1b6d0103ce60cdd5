package com.calreren.sdk.network.models

import com.calreren.sdk.actiondata.ActionModel
import kotlinx.serialization.Serializable

/** A timer: the action it fires every duration seconds, repeatCount times. */
@Serializable
public class JGOTimerBoxModel(
    @JvmField public val duration: ExpressionEntry? = null,
    @JvmField public val repeatCount: ExpressionEntry? = null,
    @JvmField public val firedAction: ActionModel? = null,
) : BoxModel() {
    /** The fired action, under the name the dependency analysis uses. */
    public val timerAction: ActionModel? get() = firedAction
}
