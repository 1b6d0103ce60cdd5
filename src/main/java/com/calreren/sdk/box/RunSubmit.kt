/*
 * Sends the form's post data through the network queue and routes the outcome. An unsuccessful
 * response goes to the form submitter's failure handler; a successful one updates variables, may
 * store the remember-me flag and signal login completion, then enqueues the onSuccess action. A
 * JGONetworkError is logged and reported before onFailure runs; cancellation is logged and
 * rethrown. The loading indicator is hidden on each of these paths.
 */
package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ErrorActionData
import com.calreren.sdk.network.JGONetworkError
import com.calreren.sdk.report.JGOReportEventType
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("LongParameterList", "LabeledExpression")
internal suspend fun runSubmit(
    actionContext: ActionContext,
    serverOverrideTimeout: Duration?,
    sbBox: FormSubmitBox,
    postData: Map<String, String>,
    pin: String?,
    formSubmitter: FormSubmitter,
    hasAction: Boolean,
    isLoginAction: Boolean,
    submitActionData: SubmitActionData
) {
    try {
        val submitModel = with(actionContext) {
            // The override timeout wins; otherwise submitTimeout is read as a Number and truncated
            // to whole seconds, e.g. 12.7 gives 12 seconds.
            networkQueue.submitRequest(
                postData = postData,
                timeout = serverOverrideTimeout
                    ?: (sbBox.submitTimeout.value() as Number).toInt().toDuration(DurationUnit.SECONDS),
                targetUrl = sbBox.submitUrl.value() as String?,
                formId = sbBox.formId.value() as String?,
                pinCode = pin
            )
        }

        // Hidden as soon as the request returns, before either outcome is handled.
        actionContext.loading.hide()

        with(actionContext) {
            report.info(JGOReportEventType.DEBUG_FORM, "form submit success: ${submitModel.success}")
            if (!submitModel.success) {
                formSubmitter.onSubmitResponseFailed(
                    submitModel,
                    submitActionData,
                    actionContext
                )
                // Returning skips the onSuccess action, which runs only after a successful
                // response.
                return
            } else {
                with(formSubmitter) {
                    logger.log("JGOFormSubmitter", null, SubmitSuccessLogMessage(submitActionData))
                    updateVariablesFromResponse(submitModel, actionContext)
                }

                // handle "remember me" field.
                if (hasAction) {
                    serverSettings.rememberMeLogin = submitModel.rememberMe
                }
                if (isLoginAction) {
                    session.loginCompleted.send(Unit)
                }
            }
        }

        // Perform onSuccess action, if set
        val onSuccessDefinition = submitActionData.onSuccess
        if (onSuccessDefinition != null) {
            val onSuccessAction = actionContext.actionParser.createAction(onSuccessDefinition)
            if (onSuccessAction != null) {
                // An error action's message is replaced by the server response message, which may
                // be null.
                if (onSuccessAction is ErrorActionData) {
                    onSuccessAction.message = submitModel.responseData?.message
                }
                // A definition the parser turns into null enqueues nothing.
                actionContext.actionQueue.enqueueTyped(onSuccessDefinition.actionType, onSuccessAction)
            }
        }
    } catch (t: JGONetworkError) {
        actionContext.loading.hide()
        formSubmitter.logger.log("JGOFormSubmitter", null, SubmitRequestFailedLogMessage(t, submitActionData))
        with(actionContext) {
            val msg = "form submit failed > ${t.statusCode ?: "no_error_reported"}"
            report.error(JGOReportEventType.DEBUG_FORM, msg)
        }
        // Unlike onSuccess, the failure action is executed directly, not enqueued.
        submitActionData.onFailure?.let { actionContext.actionQueue.executeAction(it) }
    } catch (cancel: CancellationException) {
        actionContext.loading.hide()
        formSubmitter.logger.log("JGOFormSubmitter", null, SubmitCancelledLogMessage)
        // Rethrown so cancellation still propagates after cleanup.
        throw cancel
    }
}
