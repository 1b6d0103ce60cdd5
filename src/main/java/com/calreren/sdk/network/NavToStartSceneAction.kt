/*
 * Builds the start-up scene stack. The home scene goes first, then the launch-URI scene when it
 * differs from home, then any scene that preloadLaunchUriScene returns. The stack replacement runs
 * inside launchHomeBlock, and perform returns that block's result.
 */
package com.calreren.sdk.network

import com.calreren.sdk.actiondata.ActionContext
import com.calreren.sdk.actiondata.ActionPerformer
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.box.params.isSameSceneAs
import com.calreren.sdk.box.params.navStackEntry
import com.calreren.sdk.persistent.homeSceneId
import com.calreren.sdk.persistent.homeSceneParams
import com.calreren.sdk.persistent.launchUriParams
import com.calreren.sdk.persistent.launchUriSceneId

internal class NavToStartSceneAction(
    private val startupLauncher: JGOStartupLauncher,
) : ActionPerformer {
    override suspend fun perform(
        context: ActionContext
    ): Any {
        val actions = mutableListOf<NavStackEntry>()
        var settings = startupLauncher.settings
        actions += navStackEntry(
            id = settings.homeSceneId,
            params = settings.homeSceneParams,
        )

        val launchUriSceneId = settings.launchUriSceneId
        if (launchUriSceneId != null) {
            val contentIntentScene = navStackEntry(
                id = launchUriSceneId,
                params = settings.launchUriParams,
            )
            // The launch URI scene is only stacked when it differs from the home scene.
            if (!contentIntentScene.isSameSceneAs(actions.last())) {
                // Only the comparison uses the first settings; the stacked entry is rebuilt from
                // contentSettings, whose launchUriSceneId must be non-null or the !! throws.
                settings = startupLauncher.contentSettings
                actions += navStackEntry(
                    id = settings.launchUriSceneId!!,
                    params = settings.launchUriParams,
                )
            }
        }

        // The preloaded scene is appended even when the launch-URI scene was skipped, so it ends
        // up on top of the stack.
        startupLauncher.preloadLaunchUriScene()?.let {
            actions += it
        }
        return startupLauncher.launchHomeBlock {
            context.sceneStack.replaceStack(actions, context, JGOCauseType.CT_APP_LAUNCH)
        }
    }

    /**
     * A fixed name gives this action a readable identity in logs.
     */
    override fun toString(): String = "navToStartScene"
}
