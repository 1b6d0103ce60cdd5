/*
 * Singleton log-message supplier that always returns the fixed exitFence() marker string.
 */
package com.calreren.sdk.network


internal object ExitFenceStartLog : () -> String {
    override fun invoke(): String {
        return "....exitFence()"
    }
}
