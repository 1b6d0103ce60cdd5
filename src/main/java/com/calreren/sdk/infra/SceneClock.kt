package com.calreren.sdk.infra

import com.calreren.sdk.box.VariableRepository
import com.calreren.sdk.parsers.ParseContext
import com.calreren.sdk.util.Duration

/**
 * The clock expressions read: `currentTime` and date functions without a date take [now].
 */
class SceneClock(
    private val variableRepository: VariableRepository,
    private val timeSource: TimeSource,
) {
    /** The current time as an instant. */
    fun now(context: ParseContext): Duration = Duration(timeSource.time())
}
