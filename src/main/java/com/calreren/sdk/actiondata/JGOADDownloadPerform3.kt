/*
 * Produces the fixed log message for a download whose filename cannot be determined.
 */
package com.calreren.sdk.actiondata

internal object JGOADDownloadPerform3 : () -> String {
    override fun invoke(): String = "Could not determine filename for download"
}
