/*
 * Builds the SDK's HTTP calls to its API and hands them to FileDownloader. Each make*Request picks
 * an endpoint from urlFactory, a parameter map, a retry policy and a response parser, then goes
 * through makeCalrerenRequest. That method wraps this queue in header, body and response helper
 * objects and attaches error, connection-dialog and session-recovery callbacks. The typed methods
 * at the end cast the parsed value to a model class, and fetchFences with send serve as the
 * FenceReportSender. Events from observerHolder are relayed into observable from construction on.
 */
package com.calreren.sdk.network

import com.calreren.sdk.infra.AppContext
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.UrlFactory
import com.calreren.sdk.infra.AppSettingsSource
import com.calreren.sdk.infra.Logger3
import com.calreren.sdk.infra.ObserverHolder
import com.calreren.sdk.parsers.JsonParser
import com.calreren.sdk.persistent.ContentSettings
import com.calreren.sdk.persistent.PersistentSettings
import com.calreren.sdk.persistent.SettingsStore
import com.calreren.sdk.report.ReportLogger
import com.calreren.sdk.ui.Dialogs
import com.calreren.sdk.util.JGOUtils
import com.calreren.sdk.util.Observable
import com.calreren.sdk.network.models.JGOReportResponseModel
import com.calreren.sdk.network.models.JGOSceneResponseModel
import com.calreren.sdk.network.models.JGOStartupModel
import com.calreren.sdk.network.models.JGOSubmitModel
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

internal class NetworkQueue(
    val app: AppContext,
    val logger: Logger3,
    val downloader: FileDownloader,
    observerHolder: ObserverHolder,
    persistentSettings: SettingsStore,
    contentSettings: SettingsStore,
    val dialogs: Dialogs,
    val reportLogger: ReportLogger,
    val urlFactory: UrlFactory,
    val jsonParser: JsonParser,
    val appSettingsSource: AppSettingsSource,
    val sessionController: SessionController,
    val networkHeaders: NetworkHeaders
) : FenceReportSender {
    val persistentSettings: PersistentSettings = persistentSettings
    val contentSettings: ContentSettings = contentSettings
    val observable = Observable()

    /**
     * Every event the holder delivers is republished on observable.
     */
    init {
        observerHolder.subscribe { observable.publish(it) }
    }

    /**
     * appId goes through toInt, so "007" is sent as "7" and a non-numeric id throws; with no appId
     * the request carries no parameters.
     */
    suspend fun makeStartupRequest() = makeCalrerenRequest(
        JGOHttp.Method.POST,
        urlFactory.apiUrl("startup"),
        null,
        contentSettings.appId?.let {
            mapOf(
                "appId" to it.toInt().toString()
            )
        },
        ContentRetryPolicy,
        parse = StartupModelParser(this)
    ).value

    suspend fun makeSceneRequest(sceneId: SceneId) = makeCalrerenRequest(
        JGOHttp.Method.POST,
        urlFactory.sceneUrl(sceneId),
        null,
        contentSettings.appId?.let {
            mapOf(
                "appId" to it.toInt().toString()
            )
        },
        ContentRetryPolicy,
        parse = SceneResponseParser(this)
    ).value

    suspend fun makeFencesRequest() = makeCalrerenRequest(
        JGOHttp.Method.POST,
        urlFactory.apiUrl("fences"),
        null,
        null,
        SyncRetryPolicy,
        parse = FencesResponseParser(this)
    ).value

    /**
     * The whole list is sent as one JSON string under "vars" rather than as one parameter per
     * name.
     */
    suspend fun makeVariablesRequest(list: ArrayList<String>) = makeCalrerenRequest(
        JGOHttp.Method.POST,
        urlFactory.apiUrl("variables"),
        null,
        mapOf("vars" to jsonParser.stringifyList(list)),
        SyncRetryPolicy,
        parse = VariablesResponseParser(this)
    ).value

    /**
     * Headers are built from the report data, and the identity parser leaves the response body as
     * the raw string.
     */
    suspend fun makeFenceTriggerRequest(params: Map<String, Any?>, reportData: HashMap<String, String>) =
        makeCalrerenRequest(
            JGOHttp.Method.POST,
            urlFactory.apiUrl("trigger"),
            NetworkHeaders.Companion.locationHeaders(reportData),
            params,
            TriggerRetryPolicy
        ) { it }.value

    suspend fun makeSubmitRequest(
        fields: Map<String, Any?>,
        retryTimeout: Duration? = null,
        url: String? = null,
        pageId: String? = null,
        pin: String? = null
    ): Any? {
        // With a blank or missing url, a timeout longer than DEFAULT_TIMEOUT and no serverUrl
        // picks the configured submitUrl, which must exist or !! throws; otherwise the API submit
        // path is used. A relative url such as "forms/x" becomes hostUrl("forms/x") +
        // "/v2/submit", and an http or https url is used unchanged.
        val actualUrl = if (url == null || url.isBlank()) {
            // Submits with a longer than default timeout use the fixed endpoint when no server URL is set
            if (retryTimeout != null && retryTimeout > FileDownloader.DEFAULT_TIMEOUT &&
                urlFactory.settings.serverUrl.isNullOrEmpty()
            ) {
                com.calreren.AppConfig.config["submitUrl"]!!
            } else {
                urlFactory.apiUrl("submit")
            }
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            urlFactory.hostUrl(url) + "/v2/submit"
        } else {
            url
        }
        // id is added only for a non-blank pageId and PIN only for a non-empty pin, so a pin of "
        // " is still sent; fields always travel as one JSON string.
        val body: Map<String, Any?> = hashMapOf<String, Any?>().apply {
            pageId?.takeIf { it.isNotBlank() }?.let { put("id", it) }
            put("fields", jsonParser.stringify(fields))
            pin?.takeIf { it.isNotEmpty() }?.let { put("PIN", it) }
        }
        return makeCalrerenRequest(
            JGOHttp.Method.POST,
            actualUrl,
            null,
            body,
            RetryPolicy(0, retryTimeout ?: FileDownloader.DEFAULT_TIMEOUT),
            parse = SubmitResponseParser(this)
        ).value
    }

    /**
     * The report type goes to the headers provider rather than into the body.
     */
    suspend fun makeReportRequest(type: String, values: Map<String, Any?>) = makeCalrerenRequest(
        JGOHttp.Method.POST,
        urlFactory.apiUrl("report"),
        null,
        values,
        ReportRetryPolicy,
        type,
        ReportResponseParser(this)
    ).value

    fun eventSource(url: String): Flow<MessageEvent> {
        return downloader.createEventSource(url, EventSourceHeadersProvider(this))
    }

    suspend fun makeCalrerenRequest(
        method: JGOHttp.Method,
        url: String,
        headers: Map<String, String>?,
        params: Map<String, Any?>?,
        retryPolicy: RetryPolicy,
        reportType: String? = null,
        parse: (String) -> Any?
    ): HttpResult {
        // Parameter values are turned into strings with toString before reaching the body
        // provider, so a null value is sent as the text "null". Errors are first logged to
        // reportLogger and then handed to a CalrerenErrorHandler bound to this url. The remaining
        // callbacks show the connection error dialog and ask sessionController to recover for the
        // url.
        return downloader.request(
            method,
            url,
            CalrerenHeadersProvider(this, headers, reportType),
            CalrerenOptionalDataProvider(this, params?.mapValues { it.value.toString() }),
            retryPolicy,
            parse,
            { error -> reportLogger.logError(error); CalrerenErrorHandler(this, url)(error) },
            { dialogs.showConnectionError() },
            { sessionController.recover(url) },
            CalrerenResponseHandler(this)
        )
    }

    // The names the header, body and response helpers reach this queue's parts by
    val locationReporter: NetworkHeaders get() = networkHeaders
    val persistentPlatform: PersistentSettings get() = persistentSettings
    val reporter: ReportLogger get() = reportLogger
    val requestCounter: PersistentSettings get() = persistentSettings

    /**
     * Casts to a non-null model throw if the parser produced null or another type, while the
     * nullable casts accept null.
     */
    suspend fun fetchStartupModel() = makeStartupRequest() as JGOStartupModel

    /**
     * The scene request is awaited here, so the returned Deferred is already complete.
     */
    suspend fun requestScene(sceneId: SceneId): Deferred<JGOSceneResponseModel?> =
        CompletableDeferred(makeSceneRequest(sceneId) as JGOSceneResponseModel?)

    suspend fun postReports(apiKey: String, data: Map<String, String>) =
        makeReportRequest(apiKey, data) as JGOReportResponseModel?

    suspend fun submitFields(fields: Map<String, String>) = makeSubmitRequest(fields) as JGOSubmitModel

    suspend fun submitRequest(
        postData: Map<String, Any?>,
        timeout: Duration?,
        targetUrl: String?,
        formId: String?,
        pinCode: String?
    ) = makeSubmitRequest(postData, timeout, targetUrl, formId, pinCode) as JGOSubmitModel

    override suspend fun fetchFences() = makeFencesRequest() as com.calreren.sdk.network.models.JGOFencesModel?

    override suspend fun send(fenceData: Map<String, String>?, optionalReportData: HashMap<String, String>) {
        // A null fenceData is sent as an empty parameter map.
        makeFenceTriggerRequest(fenceData ?: emptyMap(), optionalReportData)
    }

    companion object
}
