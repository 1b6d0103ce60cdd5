package com.calreren.sdk.box

import com.calreren.sdk.platform.JGOTargetPlatform

/** The global values as seen from one target [platform]: lookups go through [JGOPlatformGlobals]. */
public class PlatformBox(store: GlobalBox, platform: JGOTargetPlatform) :
    PlatformScopedLookup by JGOPlatformGlobals(store, platform)
