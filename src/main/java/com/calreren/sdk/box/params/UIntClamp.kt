/*
 * Replaces negative ints with zero, so -5 becomes 0 and 7 stays 7.
 */
package com.calreren.sdk.box.params

internal object UIntClamp : (Int) -> Int {
    override fun invoke(it: Int): Int = if (it < 0) 0 else it
}
