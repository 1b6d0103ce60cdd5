/*
 * Runs a form submission and handles its failed reply. startSubmit checks each field of the named
 * form against the given items. If any field fails, it runs the form's invalid action and stops
 * there. Otherwise it may ask for a PIN and runs the complete action. It then merges scene file
 * values, enabled field values, the box's own value and the items into one map, and launches a
 * SubmitTask that receives this submitter. onSubmitResponseFailed turns an error reply into the
 * failure action or a SubmitFailedTask, and updateVariablesFromResponse resets and updates tracked
 * variables from a reply.
 */
package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ErrorActionData
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.network.models.JGOSubmitModel
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.ui.PasswordPrompt
import com.calreren.sdk.ui.tasks.JGOExecutor
import com.calreren.sdk.ui.tasks.Scope

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration

private const val LOG_TAG = "JGOFormSubmitter"

class FormSubmitter(internal val logger: Logger3) {
    internal fun onSubmitResponseFailed(
        model: JGOSubmitModel,
        submit: SubmitActionData,
        ctx: ActionContext,
    ) {
        // The reply's message wins over its first error, and blank strings count as absent: an
        // empty message with errors ["Bad PIN"] gives "Bad PIN", and if both are missing the
        // generic text below is used.
        val title = model.data?.message?.ifBlank { null } ?: model.data?.errors?.firstOrNull()?.ifBlank { null }
        val desc = title ?: "Sorry, an unexpected error occurred. Please try again later."
        logger.log(LOG_TAG, null) { SubmitFailedLog(desc, submit) }
        // createAction may yield null, and then a SubmitFailedTask is launched on the foreground
        // scope with the same text instead.
        val failureAction = submit.failureAction?.let { ctx.actionParser.createAction(it) }
        if (failureAction != null) {
            // Only error actions get the cause and text; any other failure action is queued
            // unchanged.
            if (failureAction is ErrorActionData) {
                failureAction.causeType = "Error"
                failureAction.message = desc
            }
            // submit.failureAction cannot be null here, since failureAction was built from it.
            ctx.actionQueue.enqueueTyped(submit.failureAction!!.actionType, failureAction)
        } else {
            ctx.executor.launch(Scope.FOREGROUND, EmptyCoroutineContext, SubmitFailedTask(ctx, desc))
        }
    }

    @Suppress("NestedBlockDepth")
    internal suspend fun updateVariablesFromResponse(
        model: JGOSubmitModel,
        ctx: ActionContext,
    ) {
        // Resets run before the updates, so a variable named in both lists is reset first and then
        // handed the reply's value.
        model.data?.apply {
            resetVariables?.forEach { variableName ->
                if (!variableName.isNullOrEmpty()) {
                    // Names with no monitor entry are skipped; for a tracked one, its job is
                    // cancelled before its timestamps are zeroed and its value is set to null.
                    val track = ctx.variableMonitor.getEntry(variableName)
                    if (track != null) {
                        track.job.cancel()
                        track.state.also { state ->
                            state.setLastValue(0L)
                            state.setLastUpdated(0L)
                            state.update(
                                null,
                                true,
                                false,
                            )
                        }
                    }
                }
            }
            variables?.let { values ->
                ctx.variableMonitor.updateVariablesValueOrSaveAsUnused(values)
                // touchVariables gets every key of the reply's variables, including keys whose
                // values were saved as unused.
                ctx.variableMonitor.touchVariables(values.keys)
            }
        }
    }

    @Suppress(
        "LongMethod",
        "ComplexMethod",
        "NestedBlockDepth",
        "CyclomaticComplexMethod",
    )
    suspend fun startSubmit(
        box: FormSubmitBox,
        ctx: ActionContext,
        items: Map<String, String>?,
        durationOps: Duration?,
    ) {
        logger.log(LOG_TAG, null) { SubmitStartLog(box) }
        val submitAction = SubmitActionData(box)
        val scene = box.boxContext.scene
        // nameAttribute must evaluate to a String, or the cast throws.
        val formName = box.nameAttribute.evaluateIfNeeded() as String
        val formFields = scene.fieldsFor(formName, ParseContext.DEFAULT).toList()
        // Each field is checked against the value under its name in items, or null when items is
        // null or lacks that name.
        val validations = formFields.map { (fieldName, field) ->
            val value = items?.get(fieldName)
            field.isValid(value)
        }
        // all() is true for an empty list, so a form with no fields always passes.
        val allValid = validations.all { it }
        if (!allValid) {
            logger.log(LOG_TAG, null) { SubmitInvalidLog(submitAction) }
            ctx.report.log(
                JGOReportEventType.DEBUG_FORM,
                "${box.nameAttribute.evaluateIfNeeded() as String} is not valid",
            )

            submitAction.invalidAction?.let { invalidAction ->
                val action = ctx.actionParser.createAction(invalidAction)

                if (action != null) {
                    if (action is ErrorActionData) {
                        // Only ContainerBox fields add detail: each container's validation results
                        // are read as maps, and the description is kept for every entry whose
                        // "valid" is false.
                        val containerInvalidBoxes = formFields.map { it.second }.filterIsInstance<ContainerBox>()
                        val invalidsFromContainers = containerInvalidBoxes.mapNotNull {
                            val invalidChilds =
                                (it.validation.results.evaluateIfNeeded() as? List<*>)?.map { entry ->
                                    entry as Map<String, Any?>
                                }
                                    ?.filter { entry -> entry["valid"] == false }
                                    ?.map { entry -> entry["description"].toString() }
                            // A container is listed only if it has failing entries and a non-blank
                            // label.
                            val name = if (invalidChilds.isNullOrEmpty()) {
                                null
                            } else {
                                it.label.evaluateIfNeeded() as String?
                            }
                            return@mapNotNull if (!invalidChilds.isNullOrEmpty() && !name.isNullOrBlank()) {
                                Pair(name, invalidChilds)
                            } else {
                                null
                            }
                        }

                        action.causeType = "Error"
                        // With containers "Address" failing A and B and "Phone" failing C, the
                        // message is "Address:\nA\nB\n\nPhone:\nC".
                        action.message = if (invalidsFromContainers.isEmpty()) {
                            "Please fix your entries in the form and try again."
                        } else {
                            invalidsFromContainers.joinToString(separator = "\n\n") { (name, descriptions) ->
                                "$name:\n${descriptions.joinToString("\n")}"
                            }
                        }
                    }

                    ctx.actionQueue.executeTypedAction(invalidAction.actionType, action)
                }
            }

            // An invalid form never reaches the PIN prompt, the complete action or the request.
            return
        }
        var pinPayload: String? = null
        // requirePin must evaluate to a Boolean, and awaiting the prompt suspends this call until
        // the dialog returns.
        if (box.requirePin.evaluateIfNeeded() as Boolean) {
            pinPayload = ctx.dialogs.await(PasswordPrompt)
        }

        // The complete action runs here, before the request is launched and so before any reply.
        submitAction.completeAction?.apply {
            ctx.actionQueue.executeAction(this)
        }

        // The submit box itself, or else the form field named "action".
        val actionField = (if ("action".equals(box.typeAttribute.evaluateIfNeeded() as String?, ignoreCase = true)) box else null)
            ?: formFields.firstOrNull { (fieldName, _) -> fieldName.equals("action", ignoreCase = true) }?.second
        val isAction = actionField != null
        // isLogin holds only when the action field's value is "login", ignoring case; with no
        // action field it is false.
        val isLogin = "login".equals(actionField?.value(ParseContext.DEFAULT), ignoreCase = true)

        // Later writes win: file values are overwritten by enabled form fields of the same name,
        // those by the box's own value, and all of them by items.
        val submitFormValues = hashMapOf<String, String>().apply {
            // Reserved keywords are removed from a copy of the scene files map, so the scene's own
            // map keeps them.
            val fileValues = ctx
                .sceneFiles
                .map
                .toMutableMap()
                .apply {
                    // Remove keys that have special meanings/treatment.
                    ZInternalKeywords.reservedWords.forEach(this::remove)
                }

            if (fileValues.isNotEmpty()) {
                logger.log(LOG_TAG, null) { SubmitFilteredLog(fileValues) }
                putAll(fileValues)
            }

            formFields.forEach { (fieldName, field) ->
                if (field.isEnabled()) {
                    this[fieldName] = field.value(ParseContext.DEFAULT)
                }
            }
            // A null or blank type attribute adds no entry for the box.
            val boxFieldName = box.typeAttribute.evaluateIfNeeded() as String?
            if (!boxFieldName.isNullOrBlank()) {
                this[boxFieldName] = box.value(ParseContext.DEFAULT)
            }
            items?.let {
                putAll(it)
            }
        }

        logger.log(LOG_TAG, null) { SubmitRequestLog(box, pinPayload) }

        if (isLogin) {
            ctx.report.logEvent(JGOReportEventType.LOGIN, "logging in")
        }
        // The task is tied to the scene's job, so this method returns right after launching and
        // does not wait for the reply.
        ctx.executor.launchInBackground(
            box.boxContext.scene.job,
            SubmitTask(
                ctx = ctx,
                durationOps = durationOps,
                box = box,
                submitFormValues = submitFormValues,
                pinPayload = pinPayload,
                formSubmitter = this,
                isActionRequest = isAction,
                isLoginRequest = isLogin,
                submitAction = submitAction,
            ),
        )
    }
}
