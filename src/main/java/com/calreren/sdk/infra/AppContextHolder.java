/*
 * A store that starts from InitialState and keeps the Application given at construction in a final
 * field.
 */
package com.calreren.sdk.infra;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

import state.InitialState;

public final class AppContextHolder extends BaseStore {
    public final Application application;

    public AppContextHolder(@NotNull Application appContext) {
        super(InitialState.INSTANCE);

        this.application = appContext;
    }
}
