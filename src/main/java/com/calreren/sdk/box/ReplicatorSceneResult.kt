package com.calreren.sdk.box

/**
 * What a replicator's layout pass gives: the size of each header and footer along the layout axis,
 * and the sizes of the replicas.
 */
internal data class ReplicatorSceneResult(
    val headerFooterList: Map<*, Any?>,
    val replicatorNumberList: ListNode,
)
