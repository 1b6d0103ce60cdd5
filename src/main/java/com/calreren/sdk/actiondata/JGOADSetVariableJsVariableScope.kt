/*
 * Enumerates two variable scopes, SCENE and ENV; its companion object declares nothing.
 */
package com.calreren.sdk.actiondata

internal enum class JGOADSetVariableJsVariableScope {
    SCENE, ENV;

    companion object

}
