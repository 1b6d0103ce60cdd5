package com.calreren.sdk.network

import com.calreren.sdk.box.Box
import com.calreren.sdk.box.ContainerBox
import com.calreren.sdk.box.Scene
import com.calreren.sdk.box.descendants

/** A box fed by a server event stream. */
internal interface BaseEventSourceBox

/** An event-stream box naming the url of its stream. */
internal interface SSAEventSourceBox : BaseEventSourceBox {
    /** The url of the stream, absolute or relative to the server; null when it names none. */
    val dataSource: String?
}

/** The root box of the scene. */
internal val Scene.root: Box get() = rootBox

/**
 * Calls [action] for this box and the boxes in it: with [deep], every box below it; otherwise its
 * direct children only.
 */
internal fun Box.onEachAll(deep: Boolean, action: (Box) -> Unit) {
    action(this)
    val boxes = if (deep) descendants else ((this as? ContainerBox)?.childBoxes?.asSequence() ?: emptySequence())
    boxes.forEach(action)
}

/** The box itself, as the box of the view visited. */
internal val Box.box: Box get() = this

/** This box as a [T], or null when it is none. */
internal inline fun <reified T> Box.boxRuntime(): T? = this as? T
