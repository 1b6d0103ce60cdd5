/*
 * Checks that theme names parse regardless of case and that anything else, null included, gives
 * null. Also checks that LoadingStateCombiner hides the overlay for a splash config but passes the
 * overlay through for a plain theme source.
 */
package com.calreren.sdk.ui

import com.calreren.sdk.util.HexColor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SystemBarThemeTest {
    @Test
    fun parsesThemeNamesIgnoringCase() {
        assertEquals(SystemBarTheme.LIGHT, SystemBarThemeParser.parseSystemBarTheme("Light"))
        assertEquals(SystemBarTheme.DARK, SystemBarThemeParser.parseSystemBarTheme("DARK"))
        // An unknown name gives null rather than a default theme.
        assertNull(SystemBarThemeParser.parseSystemBarTheme("dim"))
        assertNull(SystemBarThemeParser.parseSystemBarTheme(null))
    }

    @Test
    fun splashHidesTheLoadingOverlay() = runBlocking {
        val combine = LoadingStateCombiner()
        val overlay = OverlayMessage("")
        val splash = SplashConfig(SystemBarTheme.DARK, SystemBarTheme.LIGHT, HexColor("#102030"))
        val scene = object : SystemBarThemeSource() {
            override fun getNavigationBarTheme() = SystemBarTheme.LIGHT
            override fun getStatusBarTheme() = SystemBarTheme.LIGHT
        }
        // assertSame checks identity: the shared HiddenState.instance, not an equal copy.
        assertSame(HiddenState.instance, combine(overlay, splash))
        // The very same overlay object must come back, not a copy.
        assertSame(overlay, combine(overlay, scene))
    }
}
