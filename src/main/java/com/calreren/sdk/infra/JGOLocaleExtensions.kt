package com.calreren.sdk.infra

/** The locale with no language, region or variant, for text that must not depend on the user's locale. */
val JGOLocaleCompanion.DEFAULT: JGOLocale get() = JGOLocale("", "", "")

/** The locale as a language tag, e.g. "en-US". */
fun JGOLocale.localeTag(): String = toLanguageTag()
