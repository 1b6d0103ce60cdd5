/*
 * Fires its action after a delay, either a set number of times or forever. schedule cancels any
 * running countdown in the box's own job, a child of the scene scope. It then starts a loop that
 * waits the duration in seconds and invokes the fired action. Activation and changes to the
 * duration or repeat attributes call schedule again, and stop cancels the job.
 */
package com.calreren.sdk.box

import com.calreren.sdk.actiondata.ActionFactory
import com.calreren.sdk.actiondata.ActionParams
import com.calreren.sdk.actiondata.JGOCauseType
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.box.params.NodeAttribute
import com.calreren.sdk.box.params.ValueTypes
import com.calreren.sdk.network.models.JGOTimerBoxModel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class TimerBox(context: BoxContext) : Box(context) {
    companion object {
        private val defaultRepeat = ValueTypes.uIntType
        /**
         * When no duration is given, the timer waits 10.0 seconds.
         */
        private val defaultDuration = ValueTypes.finiteDoubleType.orDefault(10.0)
    }

    private val model = context.model as JGOTimerBoxModel
    val duration: NodeAttribute = createAttributeParam(
        this,
        model.duration,
        JGONodeAttributeKey.TIMERBOX_DURATION,
        defaultDuration,
    )
    private val repeat: NodeAttribute = attributeParam(
        string = model.repeatCount,
        attr = JGONodeAttributeKey.TIMERBOX_REPEAT,
        default = defaultRepeat,
        minValue = 1,
    )
    private val firedCause: ActionParams? = ActionFactory.create(
        this,
        model.firedAction,
        JGOCauseType.CT_TIMER_FIRED,
    )
    /**
     * This job is a child of the scene scope, so cancelling the scene stops the timer, while
     * cancelling this job leaves the scene running.
     */
    private val scope = kotlinx.coroutines.Job(boxContext.scene.scope)

    /** The action the timer fires. */
    val target: ActionParams? get() = firedCause

    override fun findAttribute(attrKey: JGONodeAttributeKey): NodeAttribute? {
        return when (attrKey) {
            JGONodeAttributeKey.TIMERBOX_DURATION -> duration
            JGONodeAttributeKey.TIMERBOX_REPEAT -> repeat
            else -> super.findAttribute(attrKey)
        }
    }

    /**
     * Either timer attribute restarts the countdown from zero, dropping any time already waited.
     */
    override fun onAttributeChanged(key: JGONodeAttributeKey, synchronously: Boolean) {
        when (key) {
            JGONodeAttributeKey.TIMERBOX_DURATION -> schedule()
            JGONodeAttributeKey.TIMERBOX_REPEAT -> schedule()
            else -> super.onAttributeChanged(key, synchronously)
        }
    }

    override fun onActivate() {
        schedule()
        super.onActivate()
    }

    override fun stop() {
        if (destroyed) {
            return
        }
        // Cancelling the job also ends a pending delay, so no fire happens after stop.
        scope.cancel()
        boxContext.scene.context.logger.log(
            "JGOTimerBox",
            null,
        ) { TimerBoxStopLog(this) }
        super.stop()
    }

    fun schedule() {
        val scope = scope
        // Cancelling comes before the checks, so a detached or destroyed box keeps no old loop
        // running.
        scope.cancelChildren()
        if (destroyed || !isAttached()) {
            return
        }
        val seconds = (duration.evaluateIfNeeded() as Number).toDouble()
        // Negative seconds are clamped to zero, so the action fires without waiting; 1.5 gives a
        // 1.5-second delay.
        val timerDuration = seconds.coerceAtLeast(0.0).toDuration(DurationUnit.SECONDS)
        val repeat = (repeat.evaluateIfNeeded() as Number).toInt()
        val executor = boxContext.scene.context.executor

        boxContext.scene.context.logger.log("JGOTimerBox", null) { TimerBoxScheduleLog(this, timerDuration, repeat) }

        executor.launchInBackground(executor.mainDispatcher + scope) {
            var remaining = repeat
            // A repeat of 3 fires three times and ends, while 0 or less loops until the job is
            // cancelled or the box is destroyed.
            val infinite = repeat <= 0
            while (infinite || remaining > 0) {
                // destroyed is checked before each wait, so a destroyed box starts no further
                // delay.
                if (destroyed) {
                    break
                }
                delay(timerDuration)
                firedCause?.invoke(this@TimerBox)
                if (!infinite) {
                    remaining -= 1
                }
            }
        }
    }
}
