/*
 * Checks the stored Auth0 credentials through their generated kotlinx.serialization serializer.
 * Decoding then re-encoding must give the same JSON text, and equality, hash and toString follow
 * the data-class form. Decoding fails when a nullable field is left out of the JSON.
 */
package com.calreren.sdk.integration.auth0

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class Auth0CredentialsTest {
    @Suppress("UNCHECKED_CAST")
    private val serializer = JGOAuth0Credentials.`$serializer`.INSTANCE as KSerializer<JGOAuth0Credentials>

    @Test
    fun storedCredentialsRoundTrip() {
        // 4294967298 is above the Int range, so expiresAt must be kept as a Long to come back
        // unchanged.
        val json = """{"idToken":"id","accessToken":"acc","refreshToken":null,"scope":"openid","expiresAt":4294967298}"""
        val credentials = Json.decodeFromString(serializer, json)
        assertNull(credentials.refreshToken)
        assertEquals(4294967298L, credentials.expiresAt)
        // Matching the input text shows that keys keep declaration order and that the null
        // refreshToken is written out, not omitted.
        assertEquals(json, Json.encodeToString(serializer, credentials))
        assertEquals(
            "JGOAuth0Credentials(idToken=id, accessToken=acc, refreshToken=null, scope=openid, expiresAt=4294967298)",
            credentials.toString()
        )
        val again = Json.decodeFromString(serializer, json)
        assertEquals(credentials, again)
        assertEquals(credentials.hashCode(), again.hashCode())
    }

    @Test
    fun nullableFieldsMustStillBePresent() {
        val error = assertThrows(MissingFieldException::class.java) {
            // Only scope is absent here, so the error message must name it.
            Json.decodeFromString(serializer, """{"idToken":"id","accessToken":"acc","refreshToken":"r","expiresAt":1}""")
        }
        assertTrue(error.message, error.message!!.contains("'scope'"))
    }
}
