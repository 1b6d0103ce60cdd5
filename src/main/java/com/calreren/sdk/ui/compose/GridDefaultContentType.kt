package com.calreren.sdk.ui.compose

// Default content type of items(): none
object GridDefaultContentType : (Any?) -> Any? {
    /**
     * Returns null for every cell, so all grid cells share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}
