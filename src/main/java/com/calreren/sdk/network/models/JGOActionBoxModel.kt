package com.calreren.sdk.network.models

import com.calreren.sdk.actiondata.ActionModel
import kotlinx.serialization.Serializable

/** A box that runs an action: a button, or a listener for pulls, shakes, swipes and hardware buttons. */
@Serializable
public class JGOActionBoxModel(
    @JvmField public val action: ActionModel? = null,
) : BoxModel()
