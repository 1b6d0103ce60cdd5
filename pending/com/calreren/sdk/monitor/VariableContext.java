package com.calreren.sdk.monitor;

import com.calreren.sdk.box.PreferenceStore;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.infra.SensorMonitor;
import com.calreren.sdk.persistent.VariableDatabase;
import com.calreren.sdk.util.IdGenerator;
import preconditions.Preconditions2;
import scanner.ScannerFactory;

/**
 * Bundle of collaborators shared by Variable instances and passed to each ValueType's convert
 * method.
 */
public final class VariableContext {
    public final com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2 scheduler;
    public final TimeSource timeSource;
    public final IdGenerator typeConverter;
    public final VariableDatabase store;
    public final PreferenceStore nodeContext;
    public final ScannerFactory listener;

    /**
     * Only timeSource, typeConverter and nodeContext are checked for null. A null store makes
     * Variable skip every write to persistent storage.
     */
    public VariableContext(com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2 scheduler, TimeSource timeSource, IdGenerator typeConverter, SensorMonitor store, PreferenceStore nodeContext, ScannerFactory listener) {
        Preconditions2.checkParameterNotNull(timeSource, "timeSource");
        Preconditions2.checkParameterNotNull(typeConverter, "typeConverter");
        Preconditions2.checkParameterNotNull(nodeContext, "nodeContext");

        this.scheduler = scheduler;
        this.timeSource = timeSource;
        this.typeConverter = typeConverter;
        this.store = store;
        this.nodeContext = nodeContext;
        this.listener = listener;
    }
}
