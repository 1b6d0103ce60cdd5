package com.calreren.sdk.ui.compose

// Default content type of items(): none
object LazyColumnDefaultContentType : (Any?) -> Any? {
    /**
     * Returns null for every item, so all list items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
