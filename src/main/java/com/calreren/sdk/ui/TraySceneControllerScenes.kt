@file:JvmName("TraySceneControllerScenes")

package com.calreren.sdk.ui

import com.calreren.sdk.box.Scene

/** Shows [scene] in the tray, [height] high (the tray's width when null) at [edge]. */
fun TraySceneController.setRootScene(scene: Scene, height: Float?, edge: JGOTray.Edge?) {
    setRootScene(scene, height, edge)
}
