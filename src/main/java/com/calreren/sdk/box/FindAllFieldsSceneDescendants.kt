/*
 * Lists every descendant box under a scene's root box, as a sequence.
 */
package com.calreren.sdk.box

private val FIND_ALL_FIELDS_SCENE_DESCENDANTS: (Scene) -> Sequence<Box> =
    { it.rootBox.descendants }
