// Stand-in for the Bugsnag Android crash reporter (com.bugsnag.android), which no registry here serves.
package com.bugsnag.android;

import android.content.Context;

/** Holds the one client the process starts. */
public final class Bugsnag {
    /** Guards the start of the client. */
    public static final Object lock = new Object();
    /** The started client, or null before start. */
    public static Client client;

    private Bugsnag() {
    }

    /** Starts the client once; a repeated start logs a warning and keeps the first. */
    public static Client start(Context androidContext, Configuration config) {
        synchronized (lock) {
            if (client == null) {
                client = new Client(androidContext, config);
            } else {
                client.logger.w("Multiple Bugsnag.start calls detected. Ignoring.");
            }
        }
        return client;
    }

    public static Client getClient() {
        if (client == null) {
            throw new IllegalStateException("You must call Bugsnag.start before any other Bugsnag methods");
        }
        return client;
    }
}
