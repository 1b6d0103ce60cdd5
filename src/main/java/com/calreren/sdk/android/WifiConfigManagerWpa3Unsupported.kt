/*
 * Supplies a fixed message saying that WPA3 is not supported.
 */
package com.calreren.sdk.android

internal object WifiConfigManagerWpa3Unsupported : () -> String {
    override fun invoke(): String = "WPA3 is not supported"
}
