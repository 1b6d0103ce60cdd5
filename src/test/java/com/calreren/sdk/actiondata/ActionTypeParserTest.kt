/*
 * Checks that JGOActionTypeParser.parse maps action names to JGOActionType regardless of letter
 * case and of the JVM's default locale, and returns null for null, empty or unknown names.
 */
package com.calreren.sdk.actiondata

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ActionTypeParserTest {
    @Test
    fun parsesActionNamesIgnoringCaseAndDeviceLocale() {
        assertEquals(JGOActionType.REPLACE_ROOT_SCENE, JGOActionTypeParser.parse("replace_root_scene"))
        assertEquals(JGOActionType.CRASH, JGOActionTypeParser.parse("Crash"))
        // The default locale is global to the JVM, so it is restored in finally to keep later
        // tests from running under Turkish.
        val saved = Locale.getDefault()
        try {
            // Turkish upper-cases "i" to a dotted capital, which would break a locale-dependent lookup.
            Locale.setDefault(Locale.forLanguageTag("tr"))
            assertEquals(JGOActionType.INVOKE_HANDLER, JGOActionTypeParser.parse("invoke_handler"))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun unknownOrEmptyNamesGiveNull() {
        assertNull(JGOActionTypeParser.parse(null))
        assertNull(JGOActionTypeParser.parse(""))
        // Unknown names give null rather than an exception, so callers must check the result.
        assertNull(JGOActionTypeParser.parse("no_such_action"))
    }
}
