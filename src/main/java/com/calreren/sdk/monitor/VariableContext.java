/*
 * Bundles the shared services that a Variable and its ValueType use: the scheduler for date
 * parsing, the time source, the type converter, an optional SensorMonitor that mirrors values, the
 * node context, and the listener that Variable.update calls after each change.
 */
package com.calreren.sdk.monitor;

import com.calreren.sdk.box.PreferenceStore;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.infra.SensorMonitor;
import com.calreren.sdk.util.IdGenerator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class VariableContext {
    public final com.calreren.sdk.infra.SceneClock scheduler;
    public final TimeSource timeSource;
    public final IdGenerator typeConverter;
    public final SensorMonitor store;
    public final PreferenceStore nodeContext;
    public final Function1 listener;

    /**
     * Only timeSource, typeConverter and nodeContext are checked; scheduler, store and listener
     * may be null, and a null store turns off the mirroring writes in Variable.
     */
    public VariableContext(com.calreren.sdk.infra.SceneClock scheduler, TimeSource timeSource, IdGenerator typeConverter, SensorMonitor store, PreferenceStore nodeContext, Function1 listener) {
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        Intrinsics.checkNotNullParameter(typeConverter, "typeConverter");
        Intrinsics.checkNotNullParameter(nodeContext, "nodeContext");

        this.scheduler = scheduler;
        this.timeSource = timeSource;
        this.typeConverter = typeConverter;
        this.store = store;
        this.nodeContext = nodeContext;
        this.listener = listener;
    }
}
