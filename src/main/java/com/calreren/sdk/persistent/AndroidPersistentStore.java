package com.calreren.sdk.persistent;

import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.property.PropertyCode;

import java.util.Map;

/**
 * Reads maps saved in files for a property.
 */
public final class AndroidPersistentStore {
    private AndroidPersistentStore() {
    }

    /**
     * The map saved for propertyCode under name, or null when there is none or it can't be read;
     * a failed read is logged.
     */
    public static Map loadMap(FileStore store, PropertyCode propertyCode, String name, Logger3 logger) {
        return BitmapPainterFactory.readPersisted(store, propertyCode, name, logger);
    }
}
