/*
 * Resumes JGOADSelectDocument.perform by passing this object back as its continuation, with label,
 * result and one saved value holding its progress between suspensions.
 */
package com.calreren.sdk.actiondata

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class JGOADSelectDocumentPerformContinuation(
    @JvmField
    val owner: JGOADSelectDocument,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var savedValue: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower state bits, so label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return owner.perform(null, this)
    }
}
