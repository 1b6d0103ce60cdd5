/*
 * Collects flow emissions as ticks that turn the time elapsed since startTime into a count of
 * whole cycles and a fractional progress within the current cycle, and writes both to the owner
 * box. Each emit reads the owner's timesPlayed and playCount, updates timesPlayed and
 * animationProgress, and then calls refresh when the cycle count changed or more than 250 ms have
 * passed. The owner's lastUpdateTime is the shared state that throttles these refreshes across
 * emissions.
 */
package com.calreren.sdk.box;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressUpdater implements FlowCollector {
    public final JGOLottieBox owner;
    public final long startTime;
    public final Integer stepMillis;

    public ProgressUpdater(JGOLottieBox lottieBox, long startTime, Integer stepMillis) {
        this.owner = lottieBox;
        this.startTime = startTime;
        this.stepMillis = stepMillis;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Derive the completed cycles and the progress within the current cycle from the elapsed time.
        int elapsed = (int) (System.currentTimeMillis() - this.startTime);
        // Example: with stepMillis 1000 and elapsed 2350, cycles is 2 and remainder is 350. A
        // stepMillis of zero makes the integer division throw ArithmeticException, and a null one
        // fails on unboxing.
        int cycles = elapsed / this.stepMillis.intValue();
        int remainder = elapsed % this.stepMillis.intValue();
        // The old count is read before setValue below overwrites it, so the change can still be
        // detected.
        boolean cyclesChanged = ((Number) this.owner.timesPlayed.evaluateIfNeeded()).intValue() != cycles;
        this.owner.timesPlayed.setValue(new Integer(cycles));
        // A negative playCount means no limit, so progress stays fractional, for example 350 /
        // 1000 gives 0.35. Once cycles reaches a non-negative playCount, progress is held at 1.0.
        if (((Number) this.owner.playCount.evaluateIfNeeded()).intValue() < 0 || cycles < ((Number) this.owner.playCount.evaluateIfNeeded()).intValue()) {
            this.owner.animationProgress.setValue(new Float((float) remainder / this.stepMillis.intValue()));
        } else {
            this.owner.animationProgress.setValue(new Float(1.0f));
        }
        long now = System.currentTimeMillis();
        // Refresh when a new cycle starts, otherwise at most every 250 ms.
        if (cyclesChanged || now > this.owner.lastUpdateTime + 250) {
            this.owner.refresh();
            // Recorded only when a refresh happens, so the 250 ms window counts from the last
            // refresh, not from the last emission.
            this.owner.lastUpdateTime = now;
        }
        return Unit.INSTANCE;
    }
}
