/*
 * Maps a row index to a content type by applying contentType to that item.
 */
package com.calreren.sdk.ui.compose

class RowItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
