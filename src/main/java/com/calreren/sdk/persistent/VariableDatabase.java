package com.calreren.sdk.persistent;

/**
 * Where the values of variables are kept between launches.
 */
public interface VariableDatabase {
}
