/*
 * Checks that getDataType matches JSON names regardless of letter case, that toString gives the
 * lowercase JSON name, and that a name with no exact match, or null, gives UNKNOWN instead of
 * throwing.
 */
package com.calreren.sdk

import org.junit.Assert.assertEquals
import org.junit.Test

class SdkDataTypeLookupTest {
    @Test
    fun looksUpRequestedDataTypeByJsonName() {
        assertEquals(JGOSDKDataType.API_KEY, JGOSDKDataType.getDataType("api_key"))
        assertEquals(JGOSDKDataType.PLAYER_INFO, JGOSDKDataType.getDataType("Player_Info"))
        assertEquals("session_key", JGOSDKDataType.getDataType("SESSION_KEY").toString())
        // Leaving out the underscore gives no match, so matching is exact apart from case.
        assertEquals(JGOSDKDataType.UNKNOWN, JGOSDKDataType.getDataType("apikey"))
        assertEquals(JGOSDKDataType.UNKNOWN, JGOSDKDataType.getDataType(null))
    }
}
