package com.calreren.sdk.android.ui.compose

import androidx.compose.runtime.MutableState
import com.calreren.sdk.box.JGOImageSource
import com.calreren.sdk.box.JGOPropertyValue
import com.calreren.sdk.ui.Layout
import com.calreren.sdk.ui.compose.BaseComposeState
import com.calreren.sdk.ui.compose.ImageBoxViewState
import com.calreren.sdk.ui.compose.ListViewState
import com.calreren.sdk.ui.compose.OptionalComposeState

// The values the layers read from their compose states, under the names the layers use.

/** Whether the layer is drawn: the box's visibility. */
val BaseComposeState.isVisible: Boolean get() = getEnabled()

/** The layer's bounds and padding, once the box's layout is bound. */
val BaseComposeState.layout: Layout? get() = getItem()

/** The picture of an image layer. */
@Suppress("UNCHECKED_CAST")
val ImageBoxViewState.source: MutableState<JGOImageSource> get() = image as MutableState<JGOImageSource>

/** The picture of a zoomable image layer. */
@Suppress("UNCHECKED_CAST")
val OptionalComposeState.source: MutableState<JGOImageSource?> get() = content as MutableState<JGOImageSource?>

/** The URL of a Lottie layer's animation. */
@Suppress("UNCHECKED_CAST")
val ListViewState.url: MutableState<String?> get() = value as MutableState<String?>

/** A Lottie layer's property values, by dot separated key path. */
@Suppress("UNCHECKED_CAST")
val ListViewState.properties: MutableState<List<Pair<String, JGOPropertyValue>>>
    get() = items as MutableState<List<Pair<String, JGOPropertyValue>>>

