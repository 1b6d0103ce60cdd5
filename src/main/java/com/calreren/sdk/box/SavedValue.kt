package com.calreren.sdk.box

/** The name the scene stack uses for a saved box or variable state ([BoxState]). */
public typealias SavedValue = BoxState
