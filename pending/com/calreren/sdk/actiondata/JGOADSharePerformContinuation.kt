/*
 * Resumes JGOADShare.perform by passing this object back as its continuation, keeping label, the
 * latest result and two saved values between suspensions.
 */
package com.calreren.sdk.actiondata

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class JGOADSharePerformContinuation(
    @JvmField
    val owner: JGOADShare,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var savedValue0: Any? = null

    @JvmField
    var savedValue1: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower state bits, so label 1 becomes 0x80000001; the
        // first argument to perform is null on every resume.
        label = label or Int.MIN_VALUE
        return owner.perform(null, this)
    }
}
