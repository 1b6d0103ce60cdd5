package com.calreren.sdk.box

/** The sizes of a replicator's replicas along the layout axis. */
internal sealed interface ListNode

/** One size that stands for every replica (the count is 0 when there is no template). */
internal data class ListNodeNone(val value: Any?) : ListNode

/** One size per replica, in the replicas' order. */
internal data class ListNodeValues(val values: List<Any?>) : ListNode
