/*
 * Calls one JGOAppCycleListener callback on each listener handed to it, chosen by an integer event
 * code fixed at construction. Codes 0 to 8 select, in order, clear app data, app started, all
 * views stopped, view created, view destroyed, view paused, view resumed, view started and view
 * stopped. Any other code selects onContentResumed. dispatchAny is an untyped entry point that
 * casts its argument and forwards it to dispatch.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.api.JGOAppCycleListener;
import com.calreren.sdk.util.EmptyMarker;

public final class AppCycleDispatcher implements EmptyMarker {
    
    public final int eventType;
    
    /**
     * The cast happens before dispatch runs, so an argument that is not a JGOAppCycleListener
     * throws ClassCastException and no callback is made.
     */
    public final void dispatchAny(Object o) {
        this.dispatch((JGOAppCycleListener)o);
    }
    
    public AppCycleDispatcher(int eventType1) {
        super();
        
        this.eventType = eventType1;
    }
    
    public final void dispatch(final JGOAppCycleListener observer) {
        // Each branch checks observer for null before calling it, so a null listener fails the
        // Kotlin intrinsic check and no callback runs. The event code is read on every call, so
        // one instance always fires the same callback.
        switch (eventType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onClearAppData();
                break;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onAppStarted();
                break;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onAllViewsStopped();
                break;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onViewCreated();
                break;
            }
            case 4: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onViewDestroyed();
                break;
            }
            case 5: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onViewPaused();
                break;
            }
            case 6: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onViewResumed();
                break;
            }
            case 7: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onViewStarted();
                break;
            }
            case 8: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onViewStopped();
                break;
            }
            // This branch catches every code outside 0 to 8. For example, eventType 9 or -1 both
            // end up calling onContentResumed.
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
                observer.onContentResumed();
            }
        }
    }
}
