package com.calreren.sdk.monitor

import com.calreren.sdk.box.VariableRepository

/** Tells scripts which content items were read and which are favourites. */
interface ContentReadProvider {
    /** Whether [item] passes a favourites filter asking for favourite ([isFavoriteContent]) items. */
    fun shouldShowContent(item: Any?, isFavoriteContent: Boolean): Boolean

    /** The read state of a content item, or null when unknown. */
    fun isRead(item: Map<*, *>): Boolean?
}

/**
 * The content read state as the items carry it: a content item is a map whose "read" and
 * "favorite" entries hold its state.
 */
class Monitor(private val variables: VariableRepository) : ContentReadProvider {
    override fun shouldShowContent(item: Any?, isFavoriteContent: Boolean): Boolean {
        // Items that carry no favourite flag pass either filter.
        val favorite = ((item as? Map<*, *>)?.get("favorite") as? Boolean) ?: return true
        return favorite == isFavoriteContent
    }

    override fun isRead(item: Map<*, *>): Boolean? = item["read"] as? Boolean
}
