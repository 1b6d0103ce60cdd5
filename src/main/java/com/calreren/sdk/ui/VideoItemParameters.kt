package com.calreren.sdk.ui

import com.calreren.sdk.box.JGOVideoBox

/**
 * What a video player is built from: the box, with its autoplay, loop and controls flags read from
 * it unless given.
 */
internal class VideoItemParameters(
    val box: JGOVideoBox,
    val autoplay: Boolean = box.autoplay.evaluate(),
    val loop: Boolean = box.loop.evaluate(),
    val controls: Boolean = box.controls.evaluate(),
)
