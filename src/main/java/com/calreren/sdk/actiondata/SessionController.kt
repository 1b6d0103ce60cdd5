package com.calreren.sdk.actiondata

/**
 * Logs the user out (LOGOUT): the session's login is dropped, the label, when there is one, is
 * shown as a toast, and the scene named by the payload is shown.
 */
class SessionController(val data: ActionData) : ActionPerformer {
    override suspend fun perform(context: ActionContext) {
        context.session.logout()
        data.label?.takeIf { it.isNotBlank() }?.let { LogoutToastActionData(it).showLogoutToast(context) }
        val destination = data.payload ?: return
        val params = StaticParams(destination.sceneId, destination.contentId, destination.transition, null, destination.params)
        val navigation = NavigationAction(data.status, data.causeType, params, null)
        navigation.resolveDestination()?.let { context.logger.debug("JGOADLogout", null, LogoutNavigatingMessageData(it)) }
        navigation.perform(context)
    }

    override fun toString(): String = "LOGOUT>label=${data.label}"
}
