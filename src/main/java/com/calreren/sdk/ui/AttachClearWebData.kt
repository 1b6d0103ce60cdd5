/*
 * Clears all web storage and cookies, then flushes the cookie store to persistent storage.
 */
package com.calreren.sdk.ui

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.calreren.sdk.android.ui.compose.ComposeAppViewState

public class AttachClearWebData(private val view: ViewHost) : ((Unit) -> Unit) by {
    /**
     * The cast throws ClassCastException before anything is deleted if the host is not a
     * ComposeAppViewState.
     */
    view as ComposeAppViewState
    WebStorage.getInstance().deleteAllData()
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
}
