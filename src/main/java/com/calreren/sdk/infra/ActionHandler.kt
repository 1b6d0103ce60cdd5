package com.calreren.sdk.infra

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.NavStackEntry

/**
 * The scene stack as actions see it: navigation replaces it with a new stack of scenes.
 */
interface ActionHandler {
    /** Shows the last entry of [stack] and makes [stack] the new scene stack. */
    suspend fun replaceStack(stack: List<NavStackEntry>, context: ActionContext, causeType: JGOCauseType)
}
