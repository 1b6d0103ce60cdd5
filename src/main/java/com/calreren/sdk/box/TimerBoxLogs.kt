package com.calreren.sdk.box

import kotlin.time.Duration

/** Logged when a timer box stops. */
internal class TimerBoxStopLog(private val box: TimerBox) : () -> String by { "Stopping timer $box" }

/** Logged when a timer box starts counting. */
internal class TimerBoxScheduleLog(
    private val box: TimerBox,
    private val duration: Duration,
    private val repeat: Int,
) : () -> String by { "Scheduling timer $box every $duration, repeat=$repeat" }
