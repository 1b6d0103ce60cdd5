@file:JvmName("CollectionFactory")

package com.calreren.sdk.actiondata

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.box.params.ConvertingValueType
import com.calreren.sdk.infra.SceneClock
import com.calreren.sdk.util.Duration

/*
 * The typed reads of an action parameter. Each gives null when the parameter is absent or does
 * not convert.
 */

/** Parameter i of the action, as `params[i]`. */
operator fun ActionParams.get(i: Int): ValueResolver = createAction(i)

fun ValueResolver.asString(): String? = resolve(ValueTypes.STRING) as String?

fun ValueResolver.asInt(): Int? = resolve(ValueTypes.INT.asOptional()) as Int?

fun ValueResolver.asDouble(): Double? = resolve(ValueTypes.DOUBLE.asOptional()) as Double?

fun ValueResolver.asFloat(): Float? = resolve(ValueTypes.FLOAT.asOptional()) as Float?

fun ValueResolver.asBoolean(): Boolean? = resolve(ValueTypes.BOOLEAN.asOptional()) as Boolean?

/** The box the parameter names. */
fun ValueResolver.asBox(): Box? = resolve(ValueTypes.BOX) as Box?

fun ValueResolver.asSceneId(): SceneId? = SceneId.parse(asString())

fun ValueResolver.asContentId(): ContentId? = ContentId.parse(asString())

/** The parameter's value as it stands, untyped. */
fun ValueResolver.asExpressionEntry(): Any? = resolve(ValueTypes.ANY)

/** Each element of a list parameter as text; null elements are left out. */
fun ValueResolver.asStringList(): List<String>? =
    (resolve(ValueTypes.LIST.asOptional()) as List<*>?)?.mapNotNull { it?.toString() }

/**
 * Variable names: a list parameter gives each of its elements, any other value the one name it
 * holds, and an absent one none.
 */
fun ValueResolver.getVars(): List<String> =
    when (val value = resolve(ValueTypes.ANY)) {
        null -> emptyList()
        is List<*> -> value.mapNotNull { it?.toString() }
        else -> listOf(value.toString())
    }

/** [asStringList], with an absent parameter giving no elements. */
fun ValueResolver.toStringList(): List<String> = asStringList() ?: emptyList()

fun ValueResolver.toFloatOrNull(): Float? = asFloat()

fun ValueResolver.toStringOrNull(): String? = asString()

/** The parameter as an instant (a date value); [clock] is the clock relative values are read with. */
fun ValueResolver.asDuration(clock: SceneClock?): Duration? = resolve(ConvertingValueType(clock)) as Duration?
