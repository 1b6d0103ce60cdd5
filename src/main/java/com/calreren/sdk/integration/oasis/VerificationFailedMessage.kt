/*
 * Fixed message stating that a beacon failed verification and is being ignored.
 */
package com.calreren.sdk.integration.oasis

internal object VerificationFailedMessage : () -> String {
    override fun invoke(): String { return "Beacon verification failed, ignoring." }
}
