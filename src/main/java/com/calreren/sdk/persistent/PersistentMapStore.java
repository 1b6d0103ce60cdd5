package com.calreren.sdk.persistent;

/**
 * A file store that keeps whole maps per property code.
 */
public interface PersistentMapStore extends FileStore {
}
