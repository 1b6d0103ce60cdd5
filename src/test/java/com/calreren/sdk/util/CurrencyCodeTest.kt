/*
 * Checks that CurrencyCodeCompanion.parse normalizes case and rejects codes of the wrong length.
 */
package com.calreren.sdk.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class CurrencyCodeTest {
    @Test
    fun parsesAndValidatesCodes() {
        assertSame(CurrencyCode.USD, CurrencyCodeCompanion.parse("USD"))
        assertEquals("EUR", CurrencyCodeCompanion.parse("eur").code)
        val usd = CurrencyCodeCompanion.parse("usd")
        assertEquals(CurrencyCode.USD, usd)
        // Equal but not the same instance: parsing "usd" builds a new object.
        assertNotSame(CurrencyCode.USD, usd)
        assertThrows(IllegalArgumentException::class.java) { CurrencyCodeCompanion.parse("us") }
        // The constructor rejects lower case itself; only parse upper-cases.
        assertThrows(IllegalArgumentException::class.java) { CurrencyCode("usd") }
    }
}
