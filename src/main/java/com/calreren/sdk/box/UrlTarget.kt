package com.calreren.sdk.box

/**
 * Where a link leads, as [CalrerenUriParser] reads it, and what the webview does with a link.
 */
public sealed class UrlTarget

/** A web address (or any link that is not an app link), opened as it is. */
public data class HttpUrlTarget(@JvmField public val url: String) : UrlTarget()

/** "back" and its http(s) forms: the app goes back one scene. */
public object UrlIgnoreTarget : UrlTarget()

/** "getCalrerenData:KEY": asks the app for the data stored under the key. */
public data class CalrerenDataTarget(@JvmField public val key: String) : UrlTarget()

/**
 * An app link to a scene: the scene and content to show, a report to log, an SMS keyword, data
 * for the scene, how many scenes to go back first, the other query parameters, the fragment, and
 * the link as given.
 */
public data class SceneUrlTarget(
    @JvmField public val sceneId: SceneId,
    @JvmField public val contentId: ContentId?,
    @JvmField public val report: String?,
    @JvmField public val smsKeyword: String?,
    @JvmField public val data: String?,
    @JvmField public val back: Int?,
    @JvmField public val extras: Map<String, String>?,
    @JvmField public val fragment: String?,
    @JvmField public val uri: String,
) : UrlTarget()

/** An app link naming only a report: the report is logged and the link does nothing more. */
public data class ReportUrlTarget(@JvmField public val report: String) : UrlTarget()

/** The app took the link over; the webview does nothing more. */
public object HandledUrlTarget : UrlTarget()

/** The webview loads [url]. */
public data class LoadUrlTarget(@JvmField public val url: String) : UrlTarget()

/** The webview follows the link itself. */
public object IgnoreUrlTarget : UrlTarget()

/** The link is opened outside the app. */
public object ExternalUrlTarget : UrlTarget()

/** A link the page followed back to [href]. */
public data class BackTarget(@JvmField public val href: String) : UrlTarget()
