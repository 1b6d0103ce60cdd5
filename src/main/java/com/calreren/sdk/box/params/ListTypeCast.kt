/*
 * Casts any value to a list and gives null for any non-list input, including null.
 */
package com.calreren.sdk.box.params

private object ListTypeCast : (Any?) -> List<*>? {
    override fun invoke(it: Any?): List<*>? = it as? List<*>
}
