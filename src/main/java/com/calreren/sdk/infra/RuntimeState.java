/*
 * Keeps a Launcher and a freshly created Observable. The constructor requires a non-null logger,
 * while handler is stored as given with no null check.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.util.Observable;

public final class RuntimeState {
    
    public final Launcher handler;
    public final Observable observers = new Observable();
    
    public RuntimeState(Logger3 logger, Launcher handler) {
        super();
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        
        this.handler = handler;
    }
    
    public static final RuntimeStateCompanion Companion = new RuntimeStateCompanion();
}
