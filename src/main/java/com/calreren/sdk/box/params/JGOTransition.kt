/*
 * Names the screen transition animations, serializes them under camelCase names, gives each one
 * its opposite, and parses loose strings into constants through a lookup table.
 */
package com.calreren.sdk.box.params

import com.calreren.sdk.util.stripSurroundingQuotes
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class JGOTransition {
    @SerialName("fade")
    FADE,
    @SerialName("slideLeft")
    SLIDE_LEFT,
    @SerialName("slideRight")
    SLIDE_RIGHT,
    @SerialName("slideUp")
    SLIDE_UP,
    @SerialName("slideDown")
    SLIDE_DOWN,
    @SerialName("flipLeft")
    FLIP_LEFT,
    @SerialName("flipRight")
    FLIP_RIGHT,
    @SerialName("flipUp")
    FLIP_UP,
    @SerialName("flipDown")
    FLIP_DOWN

    ;

    /**
     * Fade maps to itself, and every directional transition maps to its mirror, so calling reverse
     * twice returns the original.
     */
    fun reverse(): JGOTransition = when (this) {
        FADE -> FADE
        SLIDE_LEFT -> SLIDE_RIGHT
        SLIDE_RIGHT -> SLIDE_LEFT
        SLIDE_UP-> SLIDE_DOWN
        SLIDE_DOWN -> SLIDE_UP
        FLIP_LEFT -> FLIP_RIGHT
        FLIP_RIGHT -> FLIP_LEFT
        FLIP_UP -> FLIP_DOWN
        FLIP_DOWN -> FLIP_UP
    }

    companion object {
        /**
         * Slides are accepted in both snake_case and camelCase, but flips only in snake_case, so
         * "flipLeft" looks up to null.
         */
        private val mTransitionMappings = mapOf(
            "fade" to FADE,
            "slide_left" to SLIDE_LEFT,
            "slideLeft" to SLIDE_LEFT,
            "slide_right" to SLIDE_RIGHT,
            "slideRight" to SLIDE_RIGHT,
            "slide_up" to SLIDE_UP,
            "slideUp" to SLIDE_UP,
            "slide_down" to SLIDE_DOWN,
            "slideDown" to SLIDE_DOWN,
            "flip_down" to FLIP_DOWN,
            "flip_left" to FLIP_LEFT,
            "flip_right" to FLIP_RIGHT,
            "flip_up" to FLIP_UP
        )

        fun fromString(fromString: String?): JGOTransition? {
            // Null, empty or whitespace-only input returns null before any lookup.
            if (fromString.isNullOrBlank()) return null
            val stripped = stripSurroundingQuotes(fromString)
            // The stripped text must match a key exactly, including case; "Fade" or "SLIDE_UP"
            // gives null.
            return mTransitionMappings[stripped]
        }
    }
}
