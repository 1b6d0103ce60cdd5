package com.calreren.sdk.infra;

import com.calreren.sdk.persistent.PersistentStore;

/**
 * A persistent store that also holds the table of image sizes; database is where rows are written.
 */
public abstract class DatabaseStore extends PersistentStore {
    public final ImageSizeTable database = new ImageSizeTable(this);
}
