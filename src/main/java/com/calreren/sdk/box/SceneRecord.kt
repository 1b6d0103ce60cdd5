package com.calreren.sdk.box

/** The name the scene roots and monitors use for [Scene]. */
public typealias SceneRecord = Scene
