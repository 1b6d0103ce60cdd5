/*
 * Renders one unsigned byte as two lowercase hex digits, so 10 becomes "0a".
 */
package com.calreren.sdk.util

private object HexByteFormatter : (UByte) -> CharSequence {
    override fun invoke(value: UByte): CharSequence {
        return value.toInt().toString(16).padStart(2, '0')
    }
}
