/*
 * Supplies the platform's extra headers as the header map each time it is invoked.
 */
package com.calreren.sdk.network

import com.calreren.sdk.infra.Platform

internal class JGONetworkHeaderBuilderHeaderProviders(private val receiver: Platform) :
    () -> Map<String, String> {
    override fun invoke(): Map<String, String> = receiver.extraHeaders
}
