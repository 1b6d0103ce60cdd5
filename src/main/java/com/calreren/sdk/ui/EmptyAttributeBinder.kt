/*
 * Binder that registers no bindings, so invoking it with any binder does nothing.
 */
package com.calreren.sdk.ui

internal object EmptyAttributeBinder : (AttributeBinder<*, *>) -> Unit {
    override fun invoke(b: AttributeBinder<*, *>) {
    }
}
