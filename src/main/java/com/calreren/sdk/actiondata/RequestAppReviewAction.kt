/*
 * Stores the current timestamp in the app_review_requested date variable, creating the variable if
 * absent, then launches an app review request through the context's intents.
 */
package com.calreren.sdk.actiondata

import com.calreren.sdk.AppReviewRequest
import com.calreren.sdk.infra.currentTimeStamp
import com.calreren.sdk.monitor.DateVariableType

class RequestAppReviewAction : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        context.variableRepository.getOrCreateVariable("app_review_requested", DateVariableType.INSTANCE, null, false)
            .update(
                context.timeSource.currentTimeStamp(),
                true,
                true,
            )
        // Launched only after the timestamp update call returns.
        context.intents.launch(AppReviewRequest)
    }

    override fun toString() = "REQUEST_APP_REVIEW"
}
