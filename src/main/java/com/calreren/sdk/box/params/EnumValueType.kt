/*
 * Converts any input to an enum constant by comparing each constant's key with the input's string
 * form, and falls back to defaultValue.
 */
package com.calreren.sdk.box.params

import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.IdGenerator

internal class EnumEvalType<T : Enum<T>>(
    val values: Array<T>,
    val key: (T) -> String,
    override val defaultValue: T
) : ValueType {
    override fun convert(
        input: Any?,
        typeConverter: IdGenerator,
        nestedContext: ParseContext
    ): T {
        // A null input gives a null string, which equals no key, so it yields the default.
        val inputString = input?.toString()
        @Suppress("LoopWithTooManyJumpStatements")
        for (i in this.values) {
            val key = this.key(i)
            // The match ignores case, and the first constant in values that matches is returned.
            if (key.equals(inputString, ignoreCase = true)) {
                return i
            }
        }
        return this.defaultValue
    }

    override fun asOptional(): WrappedValueType = WrappedValueType(this)
}
