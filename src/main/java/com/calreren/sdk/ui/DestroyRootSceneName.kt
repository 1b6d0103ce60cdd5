/*
 * Returns a constant label naming the root-scene destroy call.
 */
package com.calreren.sdk.ui

public object DestroyRootSceneName : () -> String by {
    "destroyRootScene()"
}
