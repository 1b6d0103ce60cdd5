package com.calreren.sdk.ui.compose

// Default content type of items(): none
object RowDefaultContentType : (Any?) -> Any? {
    /**
     * Returns null for every item, so all row items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
