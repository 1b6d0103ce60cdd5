package com.calreren.sdk.android;

import android.app.Application;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.persistent.FenceDatabase;

/**
 * Keeps each property's fence map in the app's files: store reads it, database writes it, and
 * failed reads and writes go to the logger.
 */
public final class AndroidFenceStore implements FenceDatabase {
    public final Logger3 logger;
    public final FilePersistentStore store;
    public final FilePersistentStore database;
    public final Logger3 serializer;

    public AndroidFenceStore(Application application) {
        this.logger = new Logger3();
        this.store = new FilePersistentStore(application, this.logger);
        this.database = this.store;
        this.serializer = this.logger;
    }
}
