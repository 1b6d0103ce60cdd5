package com.calreren.sdk.ui

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog

/**
 * A text naming an unknown variable shows empty and the rest of the scene shows; an unknown action
 * name in a list is logged and the next action of the list runs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UnknownNamesJobTest {
    @Test
    fun unknownNamesShowEmptyAndUnknownActionsAreSkipped() {
        val s = StartedScene(mapOf("names" to """{"type": "box", "width": "100%", "height": "100%", "children": [
            {"type": "text", "text": "^env.vars.nosuchvar"},
            {"type": "text", "top": 20, "id": "label", "text": "Shown"},
            {"type": "box", "id": "run", "top": 50, "width": 100, "height": 20, "attachedAction": ["INVOKE_ACTIONS", ["NO_SUCH_ACTION"], ["SET_LAYER_PROPERTY", "^scene.boxesById.label", "text", "Ran"]]}]}"""))
        s.waitFor("the scene") { "Shown" in s.screen() }
        assertEquals(listOf("", "Shown"), s.screen())

        s.tap("run")
        s.waitFor("the action after the unknown one") { "Ran" in s.screen() }
        s.waitFor("the log") { ShadowLog.getLogsForTag("JGOActionQueue").any { it.msg.startsWith("No action available") } }
    }
}
