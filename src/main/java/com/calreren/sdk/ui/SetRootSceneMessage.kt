/*
 * Builds a readable setRootScene message, in which a null tray size or edge prints as "null".
 */
package com.calreren.sdk.ui

import com.calreren.sdk.box.Scene

public class SetRootSceneMessage(
    private val newScene: Scene,
    private val traySize: Float?,
    private val newEdge: JGOTray.Edge?,
) : () -> String by inner@{
    return@inner "setRootScene($newScene, $traySize, $newEdge)"
}
