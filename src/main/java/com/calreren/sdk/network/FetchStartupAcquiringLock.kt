/*
 * Supplies a fixed log message marking the lock acquisition step of fetchStartup.
 */
package com.calreren.sdk.network

internal object FetchStartupAcquiringLock : () -> String {
    override fun invoke(): String = "fetchStartup(): Acquiring lock"
}
