/*
 * Singleton message: the root scene changed, so a TTL refresh is ignored.
 */
package com.calreren.sdk.actiondata

internal object ReplaceRootSceneTtlIgnore: () -> String {
    override fun invoke() = "Root scene changed, ignoring TTL refresh"
}
