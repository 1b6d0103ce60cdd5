/*
 * Builds, on invoke, a log line reporting the startup response's success flag.
 */
package com.calreren.sdk.network

import com.calreren.sdk.network.models.JGOStartupModel

internal class FetchStartupResponseLog(private val response: JGOStartupModel) : () -> String {
    override fun invoke(): String = "Got startup response, success=" + response.success
}
