/*
 * Webview box that exposes the page URL, request method, post data and headers from its model,
 * together with a last-message attribute and a current-URL attribute that only the box itself
 * writes. Navigation requests from the page pass through handleAction, which either returns a
 * target to load or hand on, or queues a scene replacement or back navigation and reports them as
 * handled. Messages posted by the page go through handleWebMessage, which parses them as JSON,
 * stores the result, notifies the listener and dispatches on their type or event key. View time is
 * measured from attach until detach or release and is logged together with pageUrl.
 */
package com.calreren.sdk.box

import com.calreren.sdk.box.params.ValueTypes
import coil.a_2
import com.calreren.sdk.actiondata.BackActionData
import com.calreren.sdk.actiondata.HttpActionData
import com.calreren.sdk.actiondata.JGOActionType
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.actiondata.NavigationAction
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueType
import com.calreren.sdk.infra.currentTime
import com.calreren.sdk.infra.now
import com.calreren.sdk.jslite.UrlObject
import com.calreren.sdk.network.models.JGOWebviewBoxModel
import com.calreren.sdk.report.JGOReportEventType
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.CancelableTask
import com.calreren.sdk.ui.SceneAttributeHostFifth
import com.calreren.sdk.ui.SceneRootBox
import com.calreren.sdk.ui.UiNode
import com.calreren.sdk.util.Duration

import com.calreren.sdk.box.params.mapValueType
import com.calreren.sdk.box.params.LaunchUriParams

internal class JGOWebviewBox(context: BoxContext) : Box(context), SceneRootBox {
    val includeUrl = modelAttribute(
        modelValue = (context.model as JGOWebviewBoxModel).includeUrl,
        attrKey = JGONodeAttributeKey.WEBVIEWBOX_INCLUDE_URL,
        type = ValueTypes.STRING,
        default = null,
    )
    val postData = associatedAttribute(
        modelValue = (context.model as JGOWebviewBoxModel).postData,
        attrKey = JGONodeAttributeKey.WEBVIEWBOX_POST_DATA,
        type = POST_DATA_ATTRIBUTE_TYPE,
    )
    val requestMethod = modelAttribute(
        modelValue = (context.model as JGOWebviewBoxModel).requestMethod,
        attrKey = JGONodeAttributeKey.WEBVIEWBOX_REQUEST_METHOD,
        type = ValueTypes.STRING,
        default = null,
    )
    val requestHeaders = associatedAttribute(
        modelValue = (context.model as JGOWebviewBoxModel).requestHeaders,
        attrKey = JGONodeAttributeKey.WEBVIEWBOX_REQUEST_HEADERS,
        type = HEADER_ATTRIBUTE_TYPE,
    )
    val lastMessage = attribute(
        attrKey = JGONodeAttributeKey.WEBVIEWBOX_LAST_MESSAGE,
        type = a_2.n,
        default = null,
    )
    /**
     * The default follows the same rule as later includeUrl writes: a null or blank model URL
     * gives null, and any other string is wrapped in a UrlObject.
     */
    val currentUrl = attribute(
        attrKey = JGONodeAttributeKey.WEBVIEWBOX_CURRENT_URL,
        type = ValueType.GenericType<UrlObject?>(),
        default = (context.model as JGOWebviewBoxModel).includeUrl?.value?.toString()
            ?.takeUnless { it.isBlank() }
            ?.let { UrlObject(it) },
    )

    override fun addChild(view: UiNode) {
        attach(view as SceneAttributeHostFifth)
    }

    /**
     * Null until the first attach; after that it holds the start of the interval that the next
     * reportViewTime call measures.
     */
    var viewTimer: Duration? = null

    override fun release() {
        // The released check keeps a second release from cancelling the task again and logging the
        // view time twice.
        if (released) return
        super.release()
        pendingTask?.cancel()
        reportViewTime()
    }

    /**
     * View time is reported before super.onDetach runs.
     */
    override fun onDetach() {
        reportViewTime()
        super.onDetach()
    }

    /**
     * The timer starts before super.onAttach runs.
     */
    override fun onAttach() {
        viewTimer = scene.context.clock.now()
        super.onAttach()
    }

    /**
     * HttpUrlTarget is resolved through urlFactory into a LoadUrlTarget, and BackTarget is decided
     * by its href scheme. The scene, report and ignore targets act through the reporter or the
     * action queue and return HandledUrlTarget; any other subtype throws
     * NoWhenBranchMatchedException.
     */
    fun handleAction(action: UrlTarget): UrlTarget {
        return when (action) {
            is BackTarget -> handleBackTarget(href = action.href)
            is HttpUrlTarget -> LoadUrlTarget(scene.context.urlFactory.resolve(action.url))
            is SceneUrlTarget -> {
                reportMessage(action.report)
                // The reporter is told about the new scene before the replace action is queued,
                // and the queued action pops the stack only when action.back is set.
                scene.context.reporter.setCurrentScene(
                    LaunchUriParams(action.sceneId,
                    action.contentId,
                    null,
                    null),
                )

                scene.context.actionQueue.enqueueTyped(
                    type = JGOActionType.REPLACE_ROOT_SCENE,
                    item = NavigationAction(
                        causeType = JGOCauseType.CT_WEBVIEW,
                        params = LaunchUriParams(
                            sceneId = action.sceneId,
                            contentId = action.contentId, transition = null, params = null,
                        ),
                        sourceBox = null,
                        propertyName = null,
                        pop = action.back,
                    ),
                )
                HandledUrlTarget
            }

            is ReportUrlTarget -> {
                reportMessage(message = action.report)
                HandledUrlTarget
            }
            UrlIgnoreTarget -> {
                scene.context.actionQueue.enqueueTyped(
                    type = JGOActionType.NAVIGATE_BACK,
                    item = BackActionData(
                        box = null,
                        causeType = JGOCauseType.CT_WEBVIEW,
                    ),
                )
                HandledUrlTarget
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Web schemes stay in the webview, any other scheme is handed on.
    private fun handleBackTarget(href: String): UrlTarget = when {
        href.isBlank() -> IgnoreUrlTarget
        href.split(":").firstOrNull()?.lowercase() in listOf("http", "https", "data") ->
            IgnoreUrlTarget
        else -> ExternalUrlTarget
    }

    /**
     * Logs only when pageUrl is non-null, and adds a duration only when viewTimer has been set.
     * The timer restarts on every call, whether or not anything was logged, so each report covers
     * the time since the previous one.
     */
    fun reportViewTime() {
        val url = pageUrl
        if (url != null) {
            val values = hashMapOf("url" to url).apply {
                viewTimer?.let { duration ->
                    put(
                        "duration",
                        ReportLogger.formatDuration(duration.elapsedUntil(scene.context.clock.now())),
                    )
                }
            }
            scene.context.reporter.logEventWithData(
                JGOReportEventType.WEBVIEW,
                "webview view time",
                values,
            )
        }
        viewTimer = scene.context.clock.now()
    }

    /**
     * The literal string "undefined" is treated as a missing message before parsing. lastMessage
     * is written even when parsing fails, so a bad message replaces the previous one with null.
     * The checks run in order, so a message carrying both the OPEN_EXTERNAL_URL type and an event
     * acts only on the type. A JSON reply is returned only for the geo-fence promise; every other
     * path returns null.
     */
    fun handleWebMessage(message: String?): String? {
        scene.context.logger.debug(
            tag = "JGOWebviewBox",
            cause = null,
            message = { "onMessage: $message" },
        )

        val fvp = scene.context.jsonParser.parseMap(message.takeUnless { it == "undefined" })
        lastMessage.setInput(fvp)
        if (fvp == null) return null
        scene.context.webMessageListener.onWebMessage(fvp)

        return when {
            // The URL is read from the nested data map; a missing map or URL queues nothing.
            fvp["type"] == "OPEN_EXTERNAL_URL" -> {
                (fvp["data"] as? Map<*, *>)?.get(key = "url")?.let { data ->
                    scene.context.actionQueue.enqueueTyped(JGOActionType.HTTP, HttpActionData.fromUrl(data.toString()))
                }
                null
            }
            fvp["event"] == "open_url" -> {
                fvp["url"]?.toString()?.takeUnless { it.isBlank() }?.let { url ->
                    scene.context.actionQueue.enqueueTyped(JGOActionType.HTTP, HttpActionData.fromUrl(url))
                }
                null
            }
            fvp["event"] == "ROUTE" -> {
                // Only these two actions queue a back navigation; any other ROUTE action returns
                // null with no effect.
                if (fvp["action"] == "GoBack" || fvp["action"] == "PromoBackButton") {
                    scene.context.actionQueue.enqueueTyped(
                        type = JGOActionType.NAVIGATE_BACK,
                        item = BackActionData(
                            box = null,
                            causeType = JGOCauseType.CT_WEBVIEW,
                        ),
                    )
                }
                null
            }
            fvp["event"] == "Promise"
                    && fvp["action"] == "RetrieveGeoMicroFenceData" -> {
                // The promise is answered with empty geofence and microfence lists.
                scene.context.jsonParser.toJson(
                    mapOf(
                        "event" to "Promise",
                        "action" to "RetrieveGeoMicroFenceData",
                        "params" to mapOf(
                            "data" to mapOf(
                                "geofence" to emptyList<Any>(),
                                "microfence" to emptyList<Any>(),
                            ),
                        ),
                    ),
                )
            }
            else -> null
        }
    }

    /**
     * reportViewTime logs only while pageUrl is non-null; lastUrl, when it is non-empty, becomes
     * the property attached to page reports.
     */
    var pageUrl: String? = null
    var lastUrl: String? = null

    /**
     * Cancelled in release.
     */
    var pendingTask: CancelableTask? = null

    /**
     * Null or blank messages are dropped. The property comes from lastUrl, or from a_2.U applied
     * to a_2.t and the evaluated default of the variable named "property" when lastUrl is null or
     * empty.
     */
    fun reportMessage(message: String?) {
        if (message.isNullOrBlank()) return
        val property = lastUrl?.takeUnless { it.isEmpty() }
            ?: a_2.U(
                a_2.t,
                scene.context.variableRepository.findVariable("property")?.evaluateDefault()?.toString(),
            )

        val reporter = scene.context.reporter
        val parser = reporter.parser
        parser.parseMap(message)?.let { params ->
            val newParams = hashMapOf<String, Any>()
            val iterator = params.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Every value is turned into a string, and a null value makes the !! throw
                // NullPointerException.
                newParams[key] = params[key]!!.toString()
            }
            // The page's own "property" key takes precedence: {"a":1} with lastUrl "p" becomes
            // {"a":"1","property":"p"}, while {"property":"x"} keeps "x".
            if (!property.isNullOrBlank()) {
                if (!newParams.containsKey("property")) {
                    newParams["property"] = property
                }
            }

            reporter.logEventAt(
                JGOReportEventType.WEBVIEW,
                reporter.timeSource.currentTime(),
                "report from webview",
                newParams,
            )
        } ?: run { parser.onInvalidInput(message) }
    }

    /**
     * External writes to the current URL and the last message are ignored. A write to includeUrl
     * also recomputes currentUrl, turning a null or blank value into null.
     */
    override fun setAttribute(attrKey: JGONodeAttributeKey, value: Any?) {
        when (attrKey) {
            JGONodeAttributeKey.WEBVIEWBOX_CURRENT_URL,
            JGONodeAttributeKey.WEBVIEWBOX_LAST_MESSAGE -> {/* no-op */
            }
            JGONodeAttributeKey.WEBVIEWBOX_INCLUDE_URL -> {
                super.setAttribute(attrKey, value)
                currentUrl.setInput(
                    value?.toString()?.takeUnless { it.isBlank() }?.let { UrlObject(it) },
                )
            }
            else -> super.setAttribute(attrKey, value)
        }
    }

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? = when (attrKey) {
        JGONodeAttributeKey.WEBVIEWBOX_INCLUDE_URL -> includeUrl
        JGONodeAttributeKey.WEBVIEWBOX_POST_DATA -> postData
        JGONodeAttributeKey.WEBVIEWBOX_REQUEST_HEADERS -> requestHeaders
        JGONodeAttributeKey.WEBVIEWBOX_REQUEST_METHOD -> requestMethod
        JGONodeAttributeKey.WEBVIEWBOX_LAST_MESSAGE -> lastMessage
        JGONodeAttributeKey.WEBVIEWBOX_CURRENT_URL -> currentUrl
        else -> super.findAttribute(attrKey)
    }

    companion object {
        /**
         * Both types convert each value with toString and leave null as null.
         */
        val POST_DATA_ATTRIBUTE_TYPE =
            mapValueType(a_2.n) { value -> value?.toString() }
        val HEADER_ATTRIBUTE_TYPE =
            mapValueType(a_2.n) { value -> value?.toString() }

        /**
         * The reserved words plus three lowercase keys that the page may not use as its own.
         */
        @JvmField
        val RESERVED_KEYS =
            reservedWords + listOf("sceneid", "report", "contentid")
    }
}
