package com.calreren.sdk.span

import android.content.ContentResolver
import android.net.Uri
import com.calreren.sdk.util.JGOUtils
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/** The extension of this file name, or null when it has none. */
internal fun String.getFileExtension(): String? = JGOUtils.getFileExtension(this)

/** Where the files to upload are read from. */
internal val SpanContext.fileStore: ContentResolver
    get() = settings.application.contentResolver

/**
 * The name and contents of the file at [fileUri]. A "data:" URI carries the contents itself,
 * base64-encoded, and is named "document" with its media subtype as extension; any other URI is
 * read through [fileStore] and named by its last path segment. A file that cannot be read throws.
 */
@OptIn(ExperimentalEncodingApi::class)
internal fun readBinary(fileUri: String, fileStore: ContentResolver, base64: Base64): Pair<String, ByteArray> {
    if (fileUri.startsWith("data:")) {
        val header = fileUri.substringBefore(',')
        val subtype = header.removePrefix("data:").substringBefore(';').substringAfter('/', "")
        val name = if (subtype.isEmpty()) "document" else "document.$subtype"
        return name to base64.decode(fileUri.substringAfter(','))
    }
    val uri = Uri.parse(fileUri)
    val content = fileStore.openInputStream(uri)?.use { it.readBytes() }
        ?: throw java.io.FileNotFoundException(fileUri)
    return (uri.lastPathSegment ?: fileUri) to content
}
