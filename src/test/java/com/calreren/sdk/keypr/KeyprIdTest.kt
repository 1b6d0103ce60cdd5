/*
 * Checks that KeyprId's toString returns the raw id, and that an empty or whitespace-only id
 * throws IllegalArgumentException.
 */
package com.calreren.sdk.keypr

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class KeyprIdTest {
    @Test
    fun reservationIdMustNotBeBlank() {
        assertEquals("R-42", KeyprId("R-42").toString())
        assertThrows(IllegalArgumentException::class.java) { KeyprId(" \t") }
        assertThrows(IllegalArgumentException::class.java) { KeyprId("") }
    }
}
