package com.calreren.sdk.box

/** The name the scene code uses for [BoxRuntime]. */
public typealias SceneContext = BoxRuntime
