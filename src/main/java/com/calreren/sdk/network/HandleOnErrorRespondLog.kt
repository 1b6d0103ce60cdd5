/*
 * Supplies a fixed log message naming handleOnErrorRespond.
 */
package com.calreren.sdk.network

internal object HandleOnErrorRespondLog : () -> String {
    override fun invoke(): String = "handleOnErrorRespond()"
}
