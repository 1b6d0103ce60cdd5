package com.calreren.sdk.persistent;

/**
 * A store whose entries can all be dropped at once.
 */
public interface PropertyStorage {
    void clear();
}
