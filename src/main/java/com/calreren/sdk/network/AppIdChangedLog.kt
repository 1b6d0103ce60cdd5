/*
 * Supplies, on invoke, a fixed message announcing scene template cache deletion after an app ID
 * change.
 */
package com.calreren.sdk.network

internal object AppIdChangedLog : () -> String {
    override fun invoke(): String = "App ID changed, deleting scene template cache"
}
