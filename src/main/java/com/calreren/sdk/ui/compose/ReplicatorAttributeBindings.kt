package com.calreren.sdk.ui.compose

import com.calreren.sdk.box.JGOReplicatorBox
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.ui.AttributeBinder
import com.calreren.sdk.ui.bind

/**
 * Replicator bindings: the replicas (the replicator's children) reach the state as lazily read
 * view models, with the layout, the column count and the spacing between them.
 */
val ReplicatorAttributeBindings = AttributeBinder<ReplicatorComposeState, JGOReplicatorBox> {
    bind(JGONodeAttributeKey.BOX_CHILDREN) { box ->
        layout.value = box.replicationLayout.evaluate(ParseContext.DEFAULT)
        maxColumns.value = (box.columns.evaluate(ParseContext.DEFAULT) as? Number)?.toInt()?.coerceAtLeast(1) ?: 1
        offset.value = (box.spacing.evaluate(ParseContext.DEFAULT) as? Number)?.toFloat() ?: 0f
        items.value = box.replicaBoxes().map { replica -> lazy { replica.viewModel } }
    }
}

/** The width of a replicator's content, as the size bindings keep it. */
internal val JGOReplicatorViewState.width: androidx.compose.runtime.MutableState<Float> get() = contentWidth

/** The height of a replicator's content, as the size bindings keep it. */
internal val JGOReplicatorViewState.height: androidx.compose.runtime.MutableState<Float> get() = contentHeight
