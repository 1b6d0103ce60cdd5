/*
 * Singleton log-message supplier that always returns the fixed enterFence() marker string.
 */
package com.calreren.sdk.network


internal object EnterFenceStartLog : () -> String {
    override fun invoke(): String {
        return "....enterFence()"
    }
}
