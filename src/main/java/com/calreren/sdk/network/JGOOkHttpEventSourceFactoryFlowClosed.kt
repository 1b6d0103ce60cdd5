/*
 * Supplies the fixed log message written when a flow closes the source.
 */
package com.calreren.sdk.network

internal object JGOOkHttpEventSourceFactoryFlowClosed : () -> String {
    override fun invoke(): String = "Flow closed, shutting down"
}
