package com.calreren.sdk.infra

/**
 * The parts of a link the app was opened with. Any part may be null; [query] is still encoded and
 * [uri] is the whole link.
 */
data class ParsedUri(
    @JvmField val scheme: String?,
    @JvmField val host: String?,
    @JvmField val query: String?,
    @JvmField val fragment: String?,
    @JvmField val uri: String,
)
