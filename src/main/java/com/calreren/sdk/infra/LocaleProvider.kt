package com.calreren.sdk.infra

/** Gives the locale the app shows its texts in. */
interface LocaleProvider {
    fun currentLocale(): JGOLocale
}
