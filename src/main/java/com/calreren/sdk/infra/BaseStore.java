package com.calreren.sdk.infra;

/**
 * Holds one state object, starting from the one the subclass passes.
 */
public abstract class BaseStore {
    public Object state;

    public BaseStore(Object initialState) {
        this.state = initialState;
    }
}
