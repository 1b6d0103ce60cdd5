/*
 * Produces the fixed log message for a download that has no URI.
 */
package com.calreren.sdk.actiondata

internal object JGOADDownloadPerform2 : () -> String {
    override fun invoke(): String = "Error: URI required"
}
