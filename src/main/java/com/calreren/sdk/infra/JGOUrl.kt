package com.calreren.sdk.infra

import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.box.params.NavStackEntry
import com.calreren.sdk.box.params.isSameSceneAs
import com.calreren.sdk.network.models.ExpressionEntry
import java.net.URLDecoder

/** Stack entries built from a launch link. */
object JGOUrl {
    /**
     * The scene a launch link opens: [path] is the scene id and [query] ("a=1&b=2", URL-encoded)
     * the parameters handed to it; no query gives no parameters.
     */
    @JvmStatic
    fun forScene(path: String?, query: String?): NavStackEntry {
        val params = query?.takeIf { it.isNotBlank() }?.let { queryParams(it) }
        return LaunchUriParams(SceneId(path ?: ""), null, null, params?.let { ExpressionEntry(it) })
    }

    /** The decoded pairs of a URL-encoded query ("a=1&b=2"); a malformed escape keeps its raw text. */
    internal fun queryParams(query: String): Map<String, String> =
        query.split('&')
            .filter { it.isNotEmpty() }
            .associate { pair ->
                decodeOrRaw(pair.substringBefore('=')) to
                    decodeOrRaw(pair.substringAfter('=', ""))
            }

    private fun decodeOrRaw(s: String): String =
        try {
            URLDecoder.decode(s, "UTF-8")
        } catch (e: IllegalArgumentException) {
            s
        }
}

/** Whether [entry] is the same scene as this entry (template and content). */
operator fun NavStackEntry.contains(entry: NavStackEntry): Boolean = isSameSceneAs(entry)

/** Whether this entry is the same scene as [other], as [isSameSceneAs]. */
fun NavStackEntry.isSameAs(other: NavStackEntry): Boolean = isSameSceneAs(other)
