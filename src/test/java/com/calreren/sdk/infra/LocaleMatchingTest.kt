/*
 * Checks that locale tags split into up to three parts, and that an ordered preference list picks
 * one tag from a fixed supported list.
 */
package com.calreren.sdk.infra

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocaleMatchingTest {
    @Test
    fun parsesLocaleTags() {
        assertEquals(JGOLocale("en", "US", ""), LocaleMatcher.parseLocaleTag("en-US"))
        // Underscores split like hyphens, and parts past the third are dropped, so the trailing x
        // is lost.
        assertEquals(JGOLocale("zh", "Hant", "TW"), LocaleMatcher.parseLocaleTag("zh_Hant_TW_x"))
        // Empty parts become empty strings rather than failing the parse.
        assertEquals(JGOLocale("fr", "", ""), LocaleMatcher.parseLocaleTag("fr--"))
        assertEquals(JGOLocale("de", "", ""), LocaleMatcher.parseLocaleTag("de"))
        assertNull(LocaleMatcher.parseLocaleTag("-"))
        // A blank first part makes the whole tag null, even when later parts exist.
        assertNull(LocaleMatcher.parseLocaleTag(" _x"))
        assertNull(LocaleMatcher.parseLocaleTag("  "))
    }

    @Test
    fun findsBestSupportedTag() {
        val supported = listOf("en", "fr-FR", "fr", "de-DE")
        fun best(vararg preferred: String) =
            LocaleMatcher.findBestMatch(preferred.map { LocaleMatcher.parseLocaleTag(it) }, supported)
        assertEquals("fr-FR", best("fr-FR"))
        assertEquals("fr", best("fr-CA"))
        assertEquals("en", best("en-GB"))
        // No de-AT or plain de is supported, so the language alone matches and picks de-DE.
        assertEquals("de-DE", best("de-AT"))
        // each preference is tried at every level before the next one
        assertEquals("de-DE", best("it-IT", "de-AT", "fr-FR"))
        // A language with no supported tag still gets en.
        assertEquals("en", best("ja-JP"))
    }
}
