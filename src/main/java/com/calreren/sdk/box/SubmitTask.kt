package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionContext
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

/** The background task that sends a form (see [runSubmit]). */
@Suppress("FunctionName", "LongParameterList")
internal fun SubmitTask(
    ctx: ActionContext,
    durationOps: Duration?,
    box: FormSubmitBox,
    submitFormValues: Map<String, String>,
    pinPayload: String?,
    formSubmitter: FormSubmitter,
    isActionRequest: Boolean,
    isLoginRequest: Boolean,
    submitAction: SubmitActionData,
): suspend CoroutineScope.() -> Unit = {
    runSubmit(ctx, durationOps, box, submitFormValues, pinPayload, formSubmitter, isActionRequest, isLoginRequest, submitAction)
}

/** The task that shows that a submit failed with [message]. */
@Suppress("FunctionName")
internal fun SubmitFailedTask(ctx: ActionContext, message: String): suspend CoroutineScope.() -> Unit = {
    showSubmitResponseFailed(ctx, message)
}
