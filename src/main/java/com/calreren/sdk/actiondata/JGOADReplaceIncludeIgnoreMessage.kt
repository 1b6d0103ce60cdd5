/*
 * Singleton message: the include scene changed, so a TTL refresh is ignored.
 */
package com.calreren.sdk.actiondata

internal object ReplaceIncludeIgnoreMessage: () -> String {
    override fun invoke() = "Include scene changed, ignoring TTL refresh"
}
