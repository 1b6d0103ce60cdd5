package com.calreren.sdk.infra

import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.monitor.StringVariableType
import com.calreren.sdk.persistent.GlobalSettings
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The app's locale settings: the language tags the content supports and the locale chosen among
 * them. The chosen locale is the one set by a script, else the best match of the device's
 * preferred locales (the formatter's entries) against the supported tags. Every change is written
 * to the "locale" environment variable.
 */
class ContextProvider(
    private val variables: VariableRepository,
    private val formatter: TextFormatter,
    private val globalSettings: GlobalSettings,
) : JGOInfraProvider, LocaleProvider {
    /** The language tags the content offers; callers lock this object around check and set. */
    @JvmField val supportedTags: MutableSet<String> = linkedSetOf()

    @Volatile private var chosenTag: String? = null

    /** The locale texts are shown in. */
    val locale: JGOLocale get() = locale()

    /** The locale texts are shown in. */
    fun locale(): JGOLocale {
        // With no supported tags yet, the device's first preferred locale is used.
        val tag = chosenTag
            ?: synchronized(this) { supportedTags.toList() }.takeIf { it.isNotEmpty() }?.let { LocaleMatcher.findBestMatch(formatter.entries, it) }
        return tag?.let { LocaleMatcher.parseLocaleTag(it) } ?: formatter.entries.firstOrNull() as? JGOLocale
            ?: JGOLocale("", "", "")
    }

    override fun currentLocale(): JGOLocale = locale()

    /** The locale settings in force now. */
    fun currentContext(): PlatformContext = PlatformContext(locale())

    /** The locale settings in force now, as [currentContext]. */
    fun current(): PlatformContext = currentContext()

    /** Chooses the locale [tag] (one of [supportedTags]) and publishes it. */
    fun setLocale(tag: String) {
        chosenTag = tag
        publish()
    }

    /**
     * Takes the startup's locale settings: "supportedLocales" lists the language tags the content
     * offers. Null leaves the settings as they are.
     */
    fun update(settings: JsonObject?) {
        if (settings == null) return
        val tags = (settings["supportedLocales"] as? JsonArray)
            ?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
            ?: return
        synchronized(this) {
            supportedTags.clear()
            supportedTags.addAll(tags)
            if (chosenTag != null && chosenTag !in supportedTags) chosenTag = null
        }
        publish()
    }

    private fun publish() {
        VariableRepository.putVariable(variables, "locale", StringVariableType.INSTANCE, locale().toLanguageTag())
    }
}
