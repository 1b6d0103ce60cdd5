package com.calreren.sdk.infra;

/**
 * The platform's persistent store; queries reads the same image-size table that database writes.
 */
public abstract class PlatformPersistentStore extends DatabaseStore {
    public final ImageSizeTable queries = this.database;
}
