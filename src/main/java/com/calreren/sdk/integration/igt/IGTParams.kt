package com.calreren.sdk.integration.igt

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.LambdaAction
import com.calreren.sdk.actiondata.ValueResolver
import com.calreren.sdk.actiondata.asInt
import com.calreren.sdk.actiondata.asString

/** An action whose block gets the action context as its parameter. */
internal fun LambdaAction(action: suspend (ActionContext) -> Unit): LambdaAction = LambdaAction { action(this) }

/** The parameter as an integer, or null. */
internal val ValueResolver.intOrNull: Int? get() = asInt()

/** The parameter as text, or null. */
internal val ValueResolver.stringOrNull: String? get() = asString()
