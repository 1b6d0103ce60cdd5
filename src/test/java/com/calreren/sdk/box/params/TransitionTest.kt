/*
 * Checks the transition enum's string lookup and its reverse(). The lookup takes snake_case names,
 * a camelCase form such as slideLeft, and names wrapped in quotes; reverse() maps each move to its
 * opposite.
 */
package com.calreren.sdk.box.params

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TransitionTest {
    @Test
    fun parsesTransitionNames() {
        assertEquals(JGOTransition.SLIDE_LEFT, JGOTransition.fromString("slide_left"))
        assertEquals(JGOTransition.SLIDE_LEFT, JGOTransition.fromString("slideLeft"))
        // The surrounding double quotes are stripped before the lookup.
        assertEquals(JGOTransition.FADE, JGOTransition.fromString("\"fade\""))
        assertEquals(JGOTransition.FLIP_UP, JGOTransition.fromString("flip_up"))
        // Flips have no camelCase key, the lookup is case-sensitive, and blank input gives null.
        assertNull(JGOTransition.fromString("flipUp"))
        assertNull(JGOTransition.fromString("FADE"))
        assertNull(JGOTransition.fromString(" "))
        assertNull(JGOTransition.fromString(null))
    }

    @Test
    fun reverseGivesTheOppositeMove() {
        assertEquals(JGOTransition.SLIDE_RIGHT, JGOTransition.SLIDE_LEFT.reverse())
        assertEquals(JGOTransition.FLIP_DOWN, JGOTransition.FLIP_UP.reverse())
        // FADE has no direction, so its reverse is itself.
        assertEquals(JGOTransition.FADE, JGOTransition.FADE.reverse())
    }
}
