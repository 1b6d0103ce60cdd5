package com.calreren.sdk.network.models

import com.calreren.sdk.actiondata.ActionModel
import kotlinx.serialization.Serializable

/** A form's submit button: the actions around a submit and where and how it is sent. */
@Serializable
public class JGOSubmitBoxModel(
    @JvmField public val onSubmit: ActionModel? = null,
    @JvmField public val onSuccess: ActionModel? = null,
    @JvmField public val onError: ActionModel? = null,
    @JvmField public val onComplete: ActionModel? = null,
    @JvmField public val requirePin: ExpressionEntry? = null,
    @JvmField public val submitUrl: ExpressionEntry? = null,
    @JvmField public val submitTimeout: ExpressionEntry? = null,
) : BoxModel()
