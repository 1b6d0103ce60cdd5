/*
 * Wraps one object as an Evaluable whose evaluate returns it unchanged. Factories wrap Android
 * accessibility collection info or collection-item info, and the no-argument form wraps a new
 * ListenerRegistry. clearListeners reads the wrapped value as that registry and walks the list
 * stored for a definition.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.calreren.sdk.box.params

import android.view.accessibility.AccessibilityNodeInfo
import com.calreren.sdk.parsers.ParseContext
import definitions.Definition
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import listeners.ListenerRegistry

internal class AccessibilityInfoWrapper(private var info: Any) : Evaluable {
    /**
     * The default wrapped value is an empty registry, the type that clearListeners casts to.
     */
    constructor() : this(ListenerRegistry())

    companion object {
        // The third obtain argument, hierarchical, is always false here.
        fun ofCollection(
            rowCount: Int,
            colCount: Int,
            selectionMode: Int
        ): AccessibilityInfoWrapper = AccessibilityInfoWrapper(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                colCount,
                false,
                selectionMode
            )
        )

        fun ofCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): AccessibilityInfoWrapper = AccessibilityInfoWrapper(
            AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex,
                rowSpan,
                columnIndex,
                columnSpan,
                heading,
                selected
            )
        )
    }

    /**
     * The context is unused, so each call returns the same wrapped instance.
     */
    override fun evaluate(context: ParseContext): Any = info

    fun clearListeners(definition: Definition) {
        // get the nodes registered for this definition - if any
        val resources = (info as ListenerRegistry).listenersFor(definition) as LockFreeLinkedListHead?

        // walk the node list back to its head
        if (resources != null) {
            var node = resources.next as LockFreeLinkedListNode
            // The walk starts at the node after the head and ends only when it reaches the head
            // again.
            while (node != resources) {
                node = node.nextNode
            }
        }
    }
}
