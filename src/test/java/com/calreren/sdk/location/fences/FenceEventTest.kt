/*
 * Checks that a fence reports an event only when its inside/outside status changes. A circle fence
 * entered at its center reports enter, then nothing at a nearby point, then exit farther away. A
 * polygon fence first seen outside reports nothing; entering and then leaving report enter and
 * exit, and its status ends as outside.
 */
package com.calreren.sdk.location.fences

import com.calreren.sdk.geometry.JGOCircle
import com.calreren.sdk.geometry.JGOPoint
import com.calreren.sdk.geometry.JGOPolygon
import org.junit.Assert.assertEquals
import org.junit.Test

class FenceEventTest {
    @Test
    fun circleFenceReportsEnterOnceThenExit() {
        // The radius is 100 around (45, -122). A latitude of 45.0005 is about 55 m north and still
        // inside, so no event is reported. At 45.01, about 1.1 km north, the fence reports exit.
        val fence = JGOCircleFence(JGOCircle(JGOPoint(45.0, -122.0), 100.0))
        val events = listOf(
            fence.getFenceEventForLocation(45.0, -122.0),
            fence.getFenceEventForLocation(45.0005, -122.0),
            fence.getFenceEventForLocation(45.01, -122.0),
        )
        assertEquals(listOf(JGOFence.FENCE_EVENT_ENTER, JGOFence.FENCE_EVENT_NONE, JGOFence.FENCE_EVENT_EXIT), events)
    }

    @Test
    fun polygonFenceFirstSeenOutsideGivesNoEvent() {
        // A unit square. Point (2, 2) lies outside it, (0.5, 0.5) inside, and (0.5, 1.5) past its
        // side at 1.
        val square = JGOPolygon(listOf(JGOPoint(0.0, 0.0), JGOPoint(0.0, 1.0), JGOPoint(1.0, 1.0), JGOPoint(1.0, 0.0)))
        val fence = JGOPolygonFence(square)
        val events = listOf(
            fence.getFenceEventForLocation(2.0, 2.0),
            fence.getFenceEventForLocation(0.5, 0.5),
            fence.getFenceEventForLocation(0.5, 1.5),
        )
        assertEquals(listOf(JGOFence.FENCE_EVENT_NONE, JGOFence.FENCE_EVENT_ENTER, JGOFence.FENCE_EVENT_EXIT), events)
        assertEquals(JGOFence.FENCE_STATUS_OUTSIDE, fence.status)
    }
}
