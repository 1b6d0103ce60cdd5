package com.calreren.sdk.parsers

/**
 * A decoded model together with the JSON text it was decoded from, so the text can be stored as
 * it came.
 */
data class ModelWithJson<T>(val model: T, val json: String)
