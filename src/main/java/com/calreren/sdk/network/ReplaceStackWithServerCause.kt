/*
 * Replaces the scene stack with the given entries, passing along this action context and tagging
 * the change with the server cause type.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.NavStackEntry

internal suspend fun ActionContext.replaceStackWithServerCause(stack: List<NavStackEntry>) {
    // this comes from the server
    sceneStack.replaceStack(stack, this, causeType = JGOCauseType.CT_SERVER)
}
