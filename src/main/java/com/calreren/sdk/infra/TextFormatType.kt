package com.calreren.sdk.infra

/** The values a text template's placeholders are filled from. */
sealed interface TextFormatType

/** Values by name: a placeholder names a key. */
data class MapFormatValues(val values: Map<String, Any?>) : TextFormatType

/** Values by position: a placeholder names an index. */
data class ListFormatValues(val values: List<*>) : TextFormatType
