/*
 * Implements the expression language's builtin functions as one JsCallable whose constructor index
 * picks a branch in call, with the companion holding one shared instance per index. Each call
 * takes the evaluated argument list and returns a plain value, a JGOTypedNumber, a Distance, a
 * list or a map; no branch reads the ParseContext. The numeric branches keep the currency of
 * JGOTypedNumber inputs, and missing or unconvertible input yields NaN or an infinity.
 */
package com.calreren.sdk.jslite

import com.calreren.sdk.jslite.ArgumentChecks.checkArgCount
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.Distance
import com.calreren.sdk.util.GeoDistance
import com.calreren.sdk.util.JGODistanceUnit
import com.calreren.sdk.util.JGOTypedNumber
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import io.ktor.http.encodeURLParameter

// JS number conversions of any value, as ValueConverter gives them.
private fun Any?.toDouble(): Double = ValueConverter.toDouble(this)

/**
 * Nullable so that each caller picks its own fallback for values that do not convert.
 */
private fun Any?.toLong(): Long? = ValueConverter.toLong(this)

/**
 * Builtin functions of the JS-lite expression language; [index] selects which one.
 */
internal class JsBuiltin(private val index: Int) : JsCallable {
    // Branches that hit an early return in their argument expression leave call directly with that
    // value.
    override fun call(context: ParseContext, args: List<Any?>): Any? {
        return when (index) {
            0 -> { // MAX
                // With no arguments, MAX gives negative infinity, as JavaScript's Math.max() does.
                if (args.isEmpty()) {
                    Double.NEGATIVE_INFINITY
                } else if (args.any { it is JGOTypedNumber }) {
                    // Typed numbers with a null currency are dropped here, so if every typed
                    // argument lacks a currency the set is empty and the result is null. Mixed
                    // currencies also give null.
                    val currencies = args.mapNotNull { (it as? JGOTypedNumber)?.currency }.toSet()
                    if (currencies.size == 1) {
                        // Plain numbers take part too: max(typed 5 USD, 7) gives typed 7.0 USD.
                        val max = args.map { it.toDouble() }.reduce { acc, d -> max(acc, d) }
                        JGOTypedNumber(max, currencies.first())
                    } else null
                } else if (args.any { it is Double || it is Float }) {
                    args.map { it.toDouble() }.reduce { acc, d -> max(acc, d) }
                } else {
                    // Arguments whose toLong is null count as Int.MIN_VALUE, so max("x", 3) gives
                    // the Long 3.
                    args.map { it.toLong() ?: Int.MIN_VALUE.toLong() }
                        .reduce { acc, i -> max(acc, i) }
                }
            }

            1 -> { // MIN
                // With no arguments, MIN gives positive infinity, the identity for min.
                if (args.isEmpty()) {
                    Double.POSITIVE_INFINITY
                } else if (args.any { it is JGOTypedNumber }) {
                    val currencies = args.mapNotNull { (it as? JGOTypedNumber)?.currency }.toSet()
                    if (currencies.size == 1) {
                        val min = args.map { it.toDouble() }.reduce { acc, d -> min(acc, d) }
                        JGOTypedNumber(min, currencies.first())
                    } else null
                } else if (args.any { it is Double || it is Float }) {
                    args.map { it.toDouble() }.reduce { acc, d -> min(acc, d) }
                } else {
                    // Mirroring MAX, unconvertible args count as Int.MAX_VALUE, so min("x", 3)
                    // gives 3.
                    args.map { it.toLong() ?: Int.MAX_VALUE.toLong() }
                        .reduce { acc, i -> min(acc, i) }
                }
            }

            2 -> { // ROUND
                // A missing or null first argument returns NaN before any conversion.
                return (args.getOrNull(0) ?: return Double.NaN).let { arg ->
                    if (arg is JGOTypedNumber) {
                        // Math.round on a Double returns a Long, so 2.5 becomes 3 and the currency
                        // is kept.
                        JGOTypedNumber(Math.round(arg.value.toDouble()), arg.currency)
                    } else {
                        arg.toDouble()
                            .takeIf { it.isNaN() == false }
                            ?.let { Math.round(it) }
                            ?: Double.NaN
                    }
                }
            }

            3 -> { // FLOOR
                return (args.getOrNull(0) ?: return Double.NaN).let { arg ->
                    if (arg is JGOTypedNumber) {
                        // The floored value is narrowed to Int, so -1.2 becomes -2.
                        JGOTypedNumber(floor(arg.value.toDouble()).toInt(), arg.currency)
                    } else {
                        // NaN input skips floor and comes back as NaN.
                        arg.toDouble()
                            .takeIf { it.isNaN() == false }
                            ?.let { floor(it).toInt() }
                            ?: Double.NaN
                    }
                }
            }

            4 -> { // CEIL
                return (args.getOrNull(0) ?: return Double.NaN).let { arg ->
                    if (arg is JGOTypedNumber) {
                        JGOTypedNumber(ceil(arg.value.toDouble()).toInt(), arg.currency)
                    } else {
                        arg.toDouble()
                            .takeIf { it.isNaN() == false }
                            ?.let { ceil(it).toInt() }
                            ?: Double.NaN
                    }
                }
            }

            5 -> coil.a_2.I(args.getOrNull(0)) // TO_BOOLEAN
            // A null conversion result becomes NaN.
            6 -> coil.a_2.R(args.getOrNull(0)) ?: Double.NaN // TO_NUMBER

            7 -> { // TO_INT
                val a0 = args.getOrNull(0)
                val fromBase = coil.a_2.O(args.getOrNull(1))

                if (fromBase != null) {
                    // The first argument's text is parsed in the given base, so ("ff", 16) gives
                    // 255 and ("zz", 10) gives NaN; Kotlin throws for a base outside 2 to 36.
                    a0?.toString()?.toIntOrNull(fromBase.toInt()) ?: Double.NaN
                } else {
                    coil.a_2.O(a0)
                        ?: Double.NaN
                }
            }

            8 -> coil.a_2.M(args.getOrNull(0)) ?: Double.NaN // TO_DOUBLE
            9 -> coil.a_2.U(coil.a_2.t, args.getOrNull(0)).toString() // TO_STRING

            10 -> { // DISTANCE
                checkArgCount(2, args)
                val startLatLng = coil.a_2.S(args.getOrNull(0))
                val endLatLng = coil.a_2.S(args.getOrNull(1))
                // Either point failing to convert throws IllegalArgumentException with this
                // message.
                requireNotNull(startLatLng) { "Two points are required" }
                requireNotNull(endLatLng) { "Two points are required" }
                // The distance is always reported in miles.
                Distance(
                    GeoDistance.distanceMiles(startLatLng, endLatLng),
                    JGODistanceUnit.MILE,
                )
            }

            // The argument list itself is returned.
            11 -> args // ARRAY

            12 -> { // MAP
                buildMap {
                    // Arguments pair up as key then value; an odd count maps the last key to null,
                    // so ("a", 1, "b") gives {a=1, b=null}, and a repeated key keeps its later
                    // value.
                    for (i in args.indices step 2) {
                        this[args[i]] = args.getOrNull(i + 1)
                    }
                }
            }

            13 -> { // TYPE_OF
                checkArgCount(1, args)
                JGOSpecialFunctionLookup.typeOf(args.getOrNull(0))
            }
            else -> (args.getOrNull(0)?.toString()?.let { it.encodeURLParameter(false) } ?: "") // ENCODE_URI_COMPONENT
        }
    }

    companion object {
        /**
         * One shared instance per index, 0 to 14, matching the branches in call.
         */
        val MAX = JsBuiltin(0)
        val MIN = JsBuiltin(1)
        val ROUND = JsBuiltin(2)
        val FLOOR = JsBuiltin(3)
        val CEIL = JsBuiltin(4)
        val TO_BOOLEAN = JsBuiltin(5)
        val TO_NUMBER = JsBuiltin(6)
        val TO_INT = JsBuiltin(7)
        val TO_DOUBLE = JsBuiltin(8)
        val TO_STRING = JsBuiltin(9)
        val DISTANCE = JsBuiltin(10)
        val ARRAY = JsBuiltin(11)
        val MAP = JsBuiltin(12)
        val TYPE_OF = JsBuiltin(13)
        val ENCODE_URI_COMPONENT = JsBuiltin(14)
    }
}
