/*
 * Passes fence trigger data through unchanged, so null input gives null.
 */
package com.calreren.sdk.network

object FenceTriggerIdentity : (String?) -> String? {
    override fun invoke(data: String?) = data
}
