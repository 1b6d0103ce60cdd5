package com.calreren.sdk.actiondata

/**
 * Asks the user for the services named in the parameters (PROMPT_FOR_SERVICES), e.g. "location",
 * "bluetooth", "notifications"; a parameter may also be a list of names.
 */
internal class PromptForServicesAction(val params: ActionParams) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        val services = (0 until params.model.entries.size - 1).flatMap { params[it].getVars() }
        context.appPermissions.promptForServices(services)
    }

    override fun toString(): String = "PROMPT_FOR_SERVICES"
}
