package com.calreren.sdk.span

import com.calreren.sdk.network.models.ExpressionEntrySerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive

/** The request body as JSON. */
internal fun Map<*, *>.toJsonElement(): JsonElement = ExpressionEntrySerializer.toJsonElement(this)

/** The number in this JSON value; a missing value or one that is no whole number throws. */
internal fun JsonElement?.toInt(): Int = this!!.jsonPrimitive.int
