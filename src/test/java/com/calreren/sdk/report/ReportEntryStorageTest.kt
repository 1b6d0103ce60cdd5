/*
 * Pins the JSON form of a stored JGOReport through its generated serializer. It checks the exact
 * key order and the escaping of the nested report string. It round-trips reports with and without
 * a session key. It also checks that input lacking sessionKey is rejected even though null is an
 * allowed value for it.
 */
package com.calreren.sdk.report

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class ReportEntryStorageTest {
    @Suppress("UNCHECKED_CAST")
    private val serializer = JGOReport.`$serializer`.INSTANCE as KSerializer<JGOReport>

    @Test
    fun storedReportRoundTrips() {
        val report = JGOReport("r1", "key", null, "{\"event\":\"APP_START\"}", 1_700_000_000_123L)
        val json = Json.encodeToString(serializer, report)
        // The expected text puts timeStamp second, right after id, though it is the constructor's
        // last argument: key order follows the serializer, not this call.
        assertEquals(
            "{\"id\":\"r1\",\"timeStamp\":1700000000123,\"apiKey\":\"key\",\"sessionKey\":null,\"report\":\"{\\\"event\\\":\\\"APP_START\\\"}\"}",
            json
        )
        assertEquals(report, Json.decodeFromString(serializer, json))
        val withSession = JGOReport("r2", "key", "abcdef", "x", 5L)
        assertEquals(withSession, Json.decodeFromString(serializer, Json.encodeToString(serializer, withSession)))
    }

    @Test
    fun storedReportWithoutAllFieldsIsRejected() {
        try {
            // Every key but sessionKey is present, so the exception must name that one field
            // alone.
            Json.decodeFromString(serializer, "{\"id\":\"r1\",\"timeStamp\":5,\"apiKey\":\"key\",\"report\":\"x\"}")
            fail()
        } catch (e: MissingFieldException) {
            assertEquals(listOf("sessionKey"), e.missingFields)
        }
    }
}
