/*
 * Calls onTap after a touch event when three conditions hold: the base view's onTouchEvent reports
 * it handled, the action is ACTION_UP (1), and the inherited b is false.
 */
package com.calreren.sdk.android.ui.compose;

import android.content.Context;
import android.view.MotionEvent;

public final class TapDetectView extends g3.c_2 {

    public final ua.a_2 onTap;

    public TapDetectView(
            Context context,
            ua.a_2 onTap
    ) {
        q7.a_2.z(
                context,
                "context"
        );
        super(context);
        this.onTap = onTap;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        q7.a_2.z(
                event,
                "event"
        );
        // The base result is returned unchanged, so onTap never changes whether the event counts
        // as consumed.
        boolean handled = super.onTouchEvent(
                event
        );
        // Report a tap on a handled ACTION_UP unless the base view flagged the gesture
        if (handled && event.getAction() == 1 && !b) {
            this.onTap.invoke();
        }
        return handled;
    }
}
