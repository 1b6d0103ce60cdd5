package com.calreren.sdk.ui;

import com.calreren.sdk.box.VariableRepository;

/**
 * What the app view model is given about the screen: the variable repository and the clock the
 * app container builds it from.
 */
public final class ScreenMetrics {
    public final VariableRepository variables;
    public final coil.a_2 clock;

    public ScreenMetrics(VariableRepository variables, coil.a_2 clock) {
        this.variables = variables;
        this.clock = clock;
    }
}
