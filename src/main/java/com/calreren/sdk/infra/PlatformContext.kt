package com.calreren.sdk.infra

/** The locale settings in force when a value is formatted: the locale the texts are shown in. */
class PlatformContext(@JvmField val locale: JGOLocale)
