package com.calreren.sdk.jslite

import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.StringUtils

// kind 0 formats with an optional radix, kind 1 with an optional digit count.
class JGOJsNumberFunction(
    private val value: Any,
    private val kind: Int
) : JsCallable {
    override fun call(context: ParseContext, args: List<Any?>): Any {
        return when (kind) {
            0 -> {
                val radix = coil.a_2.O(args.getOrNull(0))
                // Without a radix, the number's normalised script text is used, so fractions are kept.
                if (radix == null) {
                    coil.a_2.W(value as Number).toString()
                } else {
                    (value as Number).toLong().toString(radix)
                }
            }
            1 -> {
                val digits = coil.a_2.O(args.getOrNull(0))
                // A missing digit count means zero digits.
                StringUtils.formatFloat((value as Number).toFloat(), digits ?: 0)
            }
            else -> (if (value is Number) coil.a_2.W(value) else value).toString()
        }
    }
}
