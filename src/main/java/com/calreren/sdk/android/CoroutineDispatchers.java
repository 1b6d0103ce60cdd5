/*
 * Groups the coroutine dispatchers: context is Dispatchers.Default (also returned by
 * getBackgroundDispatcher), ioDispatcher is Dispatchers.IO and mainDispatcher is the immediate
 * main dispatcher.
 */
package com.calreren.sdk.android;

import com.calreren.sdk.util.Marker;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerDispatcher;

public final class CoroutineDispatchers implements Marker {
    public boolean shuttingDown;
    public final CoroutineDispatcher context;

    public final HandlerDispatcher mainDispatcher;

    public final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    public CoroutineDispatchers() {
        // Every instance registers its own JVM shutdown hook, which only sets shuttingDown.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> shuttingDown = true));
        context = Dispatchers.getDefault();
        // The immediate dispatcher runs work without redispatch when already on the main thread;
        // the cast throws ClassCastException if Main is not handler-based.
        mainDispatcher = (HandlerDispatcher) Dispatchers.getMain().getImmediate();
    }

    /** The dispatcher of background work: the same as context. */
    public final CoroutineDispatcher getBackgroundDispatcher() {
        return context;
    }

    /** The main-thread dispatcher, for switching to the main thread. */
    public final HandlerDispatcher mainContext() {
        return mainDispatcher;
    }
}
