/*
 * Singleton message supplier reporting a missing audio filename parameter.
 */
package com.calreren.sdk.actiondata

internal object PlayAudioMissingFilename: () -> String {
    override fun invoke() = "Missing audio filename parameter"
}
