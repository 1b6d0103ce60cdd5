package com.calreren.sdk.integration.igt

import com.calreren.sdk.infra.JGOExtension

/** The IGT integration as the app registers it. */
internal class JGOAndroidIGTExtension : JGOIGTExtension(), JGOExtension
