/*
 * Round-trips IGTNDEFModel through kotlinx.serialization JSON. Decoding accepts the keys in any
 * order, and encoding writes them as service, table, seat. Decoding the encoded text gives an
 * equal object with the same hash. Input without a seat key is rejected with
 * MissingFieldException.
 */
package com.calreren.sdk.integration.igt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class IgtTagModelTest {
    @Suppress("UNCHECKED_CAST")
    private val serializer = IGTNDEFModel.`$serializer`.INSTANCE as KSerializer<IGTNDEFModel>

    @Test
    fun readsTagInAnyOrderAndWritesItBack() {
        val model = Json.decodeFromString(serializer, """{"seat":"3","service":"igt","table":"12"}""")
        assertEquals("IGTNDEFModel(service=igt, table=12, seat=3)", model.toString())
        assertEquals("""{"service":"igt","table":"12","seat":"3"}""", Json.encodeToString(serializer, model))
        val again = Json.decodeFromString(serializer, Json.encodeToString(serializer, model))
        assertEquals(model, again)
        assertEquals(model.hashCode(), again.hashCode())
    }

    @Test
    fun rejectsTagWithoutSeat() {
        val error = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(serializer, """{"service":"igt","table":"12"}""")
        }
        // The exception text is also the assertion message, so a failure shows what the decoder
        // reported.
        assertTrue(error.message, error.message!!.contains("'seat'"))
    }
}
