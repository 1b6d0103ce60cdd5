/*
 * Builds the closed-connection message from the source's state at the moment it is read.
 */
package com.calreren.sdk.network

import kotlin.jvm.internal.Ref

internal class JGOOkHttpEventSourceFactoryOnClosed(private val es: Ref.ObjectRef<com.launchdarkly.eventsource.EventSource>) : () -> String {
    override fun invoke(): String = "Connection closed, state == ${es.element.state}"
}
