/*
 * Pairs a time source with a Logger3 for timing logs. The constructor rejects null for either
 * argument, and both are kept in public final fields. A single static Companion instance is
 * created with the class.
 */
package com.calreren.sdk.infra;

public final class ClockLogger implements TimingLogger {
    public final coil.a_2 timeSource;
    public final Logger3 logger;
    
    public ClockLogger(coil.a_2 timeSource, Logger3 logger) {
        super();
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logger, "logger");
        
        this.timeSource = timeSource;
        this.logger = logger;
    }
    
    public static final ClockLoggerCompanion Companion = new ClockLoggerCompanion();
}
