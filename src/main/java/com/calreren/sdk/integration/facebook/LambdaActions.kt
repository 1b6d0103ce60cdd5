package com.calreren.sdk.integration.facebook

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.LambdaAction

/** An action whose block gets the action context as its parameter. */
internal fun LambdaAction(action: suspend (ActionContext) -> Unit): LambdaAction = LambdaAction { action(this) }
