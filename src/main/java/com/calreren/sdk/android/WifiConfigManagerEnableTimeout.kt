/*
 * Supplies a fixed message saying that enabling Wi-Fi took too long.
 */
package com.calreren.sdk.android

internal object WifiConfigManagerEnableTimeout : () -> String {
    override fun invoke(): String = "Took too long to enable wi-fi, quitting"
}
