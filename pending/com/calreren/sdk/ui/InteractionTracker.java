package com.calreren.sdk.ui;

import com.calreren.sdk.box.VariableRepository;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.TimeSource;
import com.calreren.sdk.monitor.DateVariableType;
import checks.Preconditions2;

/**
 * Records the last interaction time in the variable repository
 * @property variableRepository The variable repository that receives the interaction time
 */
public final class InteractionTracker {
    public static final InteractionCompanion Companion = new InteractionCompanion();

    public InteractionTracker(VariableRepository variableRepository, TimeSource timeSource) {
        Preconditions2.checkNotNullParameter(variableRepository, "variableRepository");
        Preconditions2.checkNotNullParameter(timeSource, "timeSource");
        // Writes lastInteractionTime once, at construction, from the given time source. The
        // tracker keeps neither argument.
        VariableRepository.putVariable(variableRepository, "lastInteractionTime", DateVariableType.INSTANCE, InfraUtilsKt.currentTimeStamp(timeSource));
    }
}
