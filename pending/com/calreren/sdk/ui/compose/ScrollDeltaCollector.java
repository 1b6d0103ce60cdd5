/*
 * Turns each float that a flow emits into a scroll request on scrollState. emit unboxes the value
 * and calls scrollTo, which converts it with density.dpToPx, subtracts scrollState.g() and passes
 * that difference and the continuation to q_2.l. The mode field picks a switch branch, but both
 * branches run the same code, so mode changes nothing here.
 */
package com.calreren.sdk.ui.compose;

import androidx.compose.foundation.gestures.q_2;
import androidx.compose.foundation.x0_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import runtime.UnitValue;
import units.PixelDensity;

public final class ScrollDeltaCollector implements FlowCollector {
    public final int mode;
    public final x0_2 scrollState;
    public final PixelDensity density;

    public ScrollDeltaCollector(x0_2 scrollState, PixelDensity density, int mode) {
        this.mode = mode;
        this.scrollState = scrollState;
        this.density = density;
    }

    // Scrolls by the difference between the target offset in pixels and the current scroll value.
    public final Object scrollTo(float offset, Continuation continuation) {
        Object unit = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0: {
                // Worked case: if dpToPx(offset) gives 300 and g() returns 120, the call receives
                // 180; if dpToPx gives 100, it receives -20.
                Object result = q_2.l(scrollState,
                        density.dpToPx(offset) - scrollState.g(), continuation);
                // The suspension marker goes back unchanged so that the coroutine machinery
                // resumes the caller later; otherwise Unit is returned at once.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
                return unit;
            }

            default: {
                Object result2 = q_2.l(scrollState,
                        density.dpToPx(offset) - scrollState.g(), continuation);
                if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) return result2;
                return unit;
            }
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // value must be a Number: any other type throws ClassCastException, and null
                // throws NullPointerException.
                return scrollTo(((Number)value).floatValue(), continuation);

            default:
                return scrollTo(((Number)value).floatValue(), continuation);
        }
    }
}
