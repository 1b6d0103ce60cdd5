package com.calreren.sdk.infra

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.network.JGOStartupLauncher
import com.calreren.sdk.property.JGOProperty
import com.calreren.sdk.property.JGOPropertyManager

/**
 * Switches the app between its properties: the new property becomes the active one and the app
 * starts over under it (startup fetched again, home scene and then the given scene launched).
 */
class JsBridge internal constructor(
    private val propertyManager: JGOPropertyManager,
    private val launchUriSource: LaunchUriSource,
    private val startupLauncher: JGOStartupLauncher,
) {
    /**
     * Navigation to [destSceneId] under [property]: when [property] is not the active one, the app
     * switches to it and opens the destination there, and true is returned; otherwise false, and
     * the caller navigates as usual.
     */
    suspend fun handleProperty(property: JGOProperty, destSceneId: SceneId, destContentId: ContentId?): Boolean {
        if (property.propertyCode == propertyManager.activePropertyCode) return false
        update(property, destSceneId, destContentId)
        return true
    }

    /**
     * Makes [property] the active one and starts the app over under it, opening [sceneId] (with
     * [contentId]) on top of the home scene when given.
     */
    suspend fun update(property: JGOProperty, sceneId: SceneId?, contentId: ContentId?) {
        synchronized(launchUriSource) {
            launchUriSource.launchParams.clear()
            if (sceneId != null) {
                launchUriSource.launchParams["sceneId"] = sceneId.value
                if (contentId != null) launchUriSource.launchParams["contentId"] = contentId.value
            }
            launchUriSource.isConsumed = false
            launchUriSource.invalidScene = false
        }
        propertyManager.setActiveProperty(property)
        // Started, not awaited: the start scene is itself an action, run after this one.
        startupLauncher.startupAndHandlePreviews()
    }
}
