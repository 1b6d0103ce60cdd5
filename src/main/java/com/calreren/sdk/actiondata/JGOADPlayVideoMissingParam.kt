/*
 * Singleton message supplier reporting a missing or empty video parameter.
 */
package com.calreren.sdk.actiondata

internal object PlayVideoMissingParam: () -> String {
    override fun invoke() = "Missing/empty video parameter"
}
