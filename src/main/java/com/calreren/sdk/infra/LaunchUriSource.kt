package com.calreren.sdk.infra

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.network.models.ExpressionEntry
import java.net.URLDecoder

/**
 * The state of the link the app was launched with: its values ("sceneId", "contentId" and the
 * parameters handed to that scene), whether the launch was already applied ([isConsumed]) and
 * whether the link named no usable scene ([invalidScene]).
 */
class LaunchUriSource internal constructor(@JvmField internal val sceneRoot: SceneRoot) {
    /**
     * The launch link state as the composition root builds it: it keeps [sceneRoot]; the other
     * services are not used here.
     */
    internal constructor(
        logger: Logger3,
        actionQueue: JGOActionQueue,
        settings: com.calreren.sdk.persistent.PersistentSettings,
        app: AppContext,
        propertyManager: com.calreren.sdk.property.JGOPropertyManager,
        sceneRoot: SceneRoot,
        variables: com.calreren.sdk.box.VariableRepository,
        jsonParser: com.calreren.sdk.parsers.JsonParser,
        timeSource: TimeSource,
        interactionState: AppInteractionState,
        inspector: com.calreren.sdk.inspector.InspectorExtension?,
        session: AppSession,
        reportLogger: com.calreren.sdk.report.ReportLogger,
        settingsSource: AppSettingsSource,
    ) : this(sceneRoot)

    /** The values of the launch link; "sceneId" and "contentId" name the scene to open. */
    @JvmField val launchParams: MutableMap<String, Any?> = LinkedHashMap()

    @Volatile @JvmField var isConsumed: Boolean = false

    @Volatile @JvmField var invalidScene: Boolean = false

    /** The values of the launch link as text, as a form submit hands them on. */
    val map: Map<String, String> get() = launchParams.filterValues { it != null }.mapValues { it.value.toString() }

    /** Whether the launch link names a scene. */
    val hasSceneParams: Boolean get() = SceneId.parse(launchParams["sceneId"]?.toString()) != null

    /** Whether a launch link waits to be applied. */
    val hasPendingLaunch: Boolean get() = !isConsumed && launchParams.isNotEmpty()

    /**
     * Takes the values of the link's query as the launch values, to be applied on the next launch.
     * A null link, or one without a query, leaves the current values as they are.
     */
    fun handleUri(uri: ParsedUri?) {
        val query = uri?.query ?: return
        launchParams.clear()
        try {
            for (pair in query.split('&')) {
                if (pair.isEmpty()) continue
                launchParams[URLDecoder.decode(pair.substringBefore('='), "UTF-8")] =
                    URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }
        } catch (e: IllegalArgumentException) {
            launchParams.clear()
            isConsumed = false
            invalidScene = true
            return
        }
        isConsumed = false
        invalidScene = !hasSceneParams
    }

    /** The scene the launch link opens, with the other values as its parameters; null when none. */
    fun peekSceneParams(): LaunchUriParams? {
        val sceneId = SceneId.parse(launchParams["sceneId"]?.toString()) ?: return null
        val contentId = ContentId.parse(launchParams["contentId"]?.toString())
        val params = launchParams.filterKeys { it != "sceneId" && it != "contentId" }
        return LaunchUriParams(sceneId, contentId, null, if (params.isEmpty()) null else ExpressionEntry(params))
    }
}

/** The launch link state under the name the root scene renderer uses. */
typealias JGOLaunchUriSource = LaunchUriSource
