package com.calreren.sdk.infra

import com.calreren.sdk.actiondata.JGOActionType
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Keeps the last typed result of each action type. The action queue calls it with every result
 * that is not Unit; expressions read the results back by action type name. Reads and writes go
 * through [lock].
 */
class Logger2 : (JGOActionType, Any?) -> Unit {
    @JvmField
    val lock = ReentrantLock()

    @JvmField
    val results: MutableMap<JGOActionType, Any?> = HashMap()

    override fun invoke(type: JGOActionType, result: Any?) {
        lock.withLock { results[type] = result }
    }
}
