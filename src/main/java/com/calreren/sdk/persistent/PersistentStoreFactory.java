package com.calreren.sdk.persistent;

/**
 * Makes the named key-value stores the app keeps on the device.
 */
public abstract class PersistentStoreFactory {
}
