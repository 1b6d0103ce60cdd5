/*
 * Fixed message text, with no details, reporting that an error occurred during scanning.
 */
package com.calreren.sdk.integration.oasis

internal object ErrorDuringScanMessage : () -> String {
    override fun invoke(): String { return "Error during scan" }
}
