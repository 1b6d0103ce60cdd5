package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.params.ValueType;

/**
 * Produces a value converted to the requested ValueType; ObjectValueResolver does this for a fixed
 * value.
 */
public interface ValueResolver {
    Object resolve(ValueType valueType);
}
