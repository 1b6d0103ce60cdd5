package com.calreren.sdk.persistent

import com.calreren.sdk.box.SceneId
import com.calreren.sdk.infra.JGOUrl
import com.calreren.sdk.network.models.ExpressionEntry

/** The home scene the start action stacks first: the stored [PersistentSettings.rootScene]. */
val PersistentSettings.homeSceneId: SceneId
    get() = rootScene!!

/** The parameters of the home scene: [PersistentSettings.homeParams]. */
val PersistentSettings.homeSceneParams: ExpressionEntry?
    get() = homeParams

/** The scene the app was launched into ([PersistentSettings.sceneId]), or null. */
val PersistentSettings.launchUriSceneId: SceneId?
    get() = SceneId.parse(sceneId)

/**
 * The query of the launch URI ([PersistentSettings.launchUri], "name=value&...") as a map of
 * decoded names to values; null when there was none.
 */
val PersistentSettings.launchUriParams: ExpressionEntry?
    get() {
        val query = launchUri ?: return null
        return ExpressionEntry(JGOUrl.queryParams(query))
    }
