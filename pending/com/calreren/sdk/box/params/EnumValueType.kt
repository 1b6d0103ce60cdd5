package com.calreren.sdk.box.params

import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.IdGenerator

internal class EnumEvalType<T : Enum<T>>(
    val values: Array<T>,
    val key: (T) -> String,
    override val emptyValue: T
) : ValueType {
    override fun parseValue(
        input: Any?,
        typeConverter: IdGenerator,
        nestedContext: ParseContext
    ): T {
        // Null input becomes a null string, which matches no key, so emptyValue is returned.
        val inputString = input?.toString()
        @Suppress("LoopWithTooManyJumpStatements")
        for (i in this.values) {
            val key = this.key(i)
            if (key.equals(inputString, ignoreCase = true)) {
                return i
            }
        }
        return this.emptyValue
    }

    override fun createState(): WrappedValueType<T> = WrappedValueType(this)
}
