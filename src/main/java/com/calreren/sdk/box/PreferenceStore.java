package com.calreren.sdk.box;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.util.IdGenerator;

/**
 * What every node evaluates its attributes with: the logger for evaluation errors and the type
 * converter for values.
 */
public final class PreferenceStore {
    public final Logger3 logger;
    public final IdGenerator typeConverter;

    public PreferenceStore(Logger3 logger, IdGenerator typeConverter) {
        this.logger = logger;
        this.typeConverter = typeConverter;
    }
}
