package com.calreren.sdk.box

/**
 * The app's audio setting, kept as the "audioEnabled" variable of [backgroundState]; audio is on
 * again whenever the app starts.
 */
public class AudioSettings(@JvmField public val backgroundState: VariableRepository)
