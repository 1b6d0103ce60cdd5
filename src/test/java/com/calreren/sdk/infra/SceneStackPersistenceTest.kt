package com.calreren.sdk.infra

import com.calreren.sdk.box.ContentId
import com.calreren.sdk.box.SceneId
import com.calreren.sdk.box.params.JGOTransition
import com.calreren.sdk.box.params.LaunchUriParams
import com.calreren.sdk.network.models.ExpressionEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The scene stack is saved as JSON of its items and read back from it. */
class SceneStackPersistenceTest {
    @Suppress("UNCHECKED_CAST")
    private val serializer = JGOSceneStackItem.serializer() as KSerializer<JGOSceneStackItem>

    @Test
    fun stackItemsRoundTripThroughJson() {
        val item = JGOSceneStackItem(
            LaunchUriParams(SceneId("home"), ContentId("c1"), JGOTransition.FADE, ExpressionEntry(mapOf("a" to "1"))),
        )
        val json = Json.encodeToString(serializer, item)
        // An empty saved state is the default and is left out.
        assertTrue(!json.contains("savedInstanceState"))
        val back = Json.decodeFromString(serializer, json)
        assertEquals(SceneId("home"), back.templateId)
        assertEquals(ContentId("c1"), back.contentId)
        assertEquals(JGOTransition.FADE, back.transition)
        assertTrue(back.matches(item))

        // Only the template id is required; the other fields fall back to their defaults.
        val minimal = Json.decodeFromString(serializer, """{"templateId":"other"}""")
        assertNull(minimal.contentId)
        assertTrue(minimal.savedInstanceState.isEmpty())
    }
}
