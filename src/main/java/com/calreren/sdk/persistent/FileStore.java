package com.calreren.sdk.persistent;

import com.calreren.sdk.property.PropertyCode;

import java.util.Map;

/**
 * Maps saved in files, one file per property code and name.
 */
public interface FileStore {
    /**
     * The map saved for the code under property, or null when there is none.
     */
    Map readMap(PropertyCode propertyCode, String property) throws ClassNotFoundException;
}
