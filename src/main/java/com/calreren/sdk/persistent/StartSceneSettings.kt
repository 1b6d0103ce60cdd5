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
        val values = LinkedHashMap<String, String>()
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val name = if (eq < 0) pair else pair.substring(0, eq)
            val value = if (eq < 0) "" else pair.substring(eq + 1)
            values[JGOUrl.decodeOrRaw(name)] = JGOUrl.decodeOrRaw(value)
        }
        return ExpressionEntry(values)
    }
