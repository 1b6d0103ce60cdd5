package com.calreren.sdk.ui;

import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.monitor.DateVariableType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Records the last interaction time in the variable repository
 * @property variableRepository The variable repository that receives the interaction time
 */
public final class InteractionTracker {
    public static final InteractionCompanion Companion = new InteractionCompanion();

    public InteractionTracker(VariableRepository variableRepository, TimeSource timeSource) {
        Intrinsics.checkNotNullParameter(variableRepository, "variableRepository");
        Intrinsics.checkNotNullParameter(timeSource, "timeSource");
        // Writes lastInteractionTime once, at construction, from the given time source. The
        // tracker keeps neither argument.
        VariableRepository.putVariable(variableRepository, "lastInteractionTime", DateVariableType.INSTANCE, InfraUtilsKt.currentTimeStamp(timeSource));
    }
}
