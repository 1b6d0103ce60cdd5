/*
 * Checks that IGTSlot instances are equal exactly when their indexes match, and that the string
 * form prints the index as an unsigned 32-bit number.
 */
package com.calreren.sdk.integration.igt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class IgtSlotTest {
    @Test
    fun slotsCompareByIndexAndPrintUnsigned() {
        assertEquals(IGTSlot(7), IGTSlot(7))
        assertNotEquals(IGTSlot(7), IGTSlot(8))
        assertEquals("JGOIGTSlot(index=7)", IGTSlot(7).toString())
        // The bit pattern of -1 read as unsigned 32-bit is 2^32 - 1 = 4294967295.
        assertEquals("JGOIGTSlot(index=4294967295)", IGTSlot(-1).toString())
    }
}
