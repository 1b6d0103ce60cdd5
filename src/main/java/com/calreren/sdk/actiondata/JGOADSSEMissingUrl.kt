/*
 * Singleton message supplier reporting that a required URL is missing.
 */
package com.calreren.sdk.actiondata

internal object SSEMissingUrl: () -> String {
    override fun invoke() = "Error: URL required"
}
