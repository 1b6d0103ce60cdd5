package com.calreren.sdk.android;

import com.calreren.sdk.util.Marker;

public final class CoroutineDispatchers implements Marker {
    public boolean shuttingDown;
    public final dispatch.BackgroundDispatcher context;

    public final kotlinx.coroutines.android.d_2 mainDispatcher;

    public CoroutineDispatchers() {
        // Each instance registers its own shutdown hook, so every construction adds one more.
        Runtime.getRuntime().addShutdownHook(new hooks.ShutdownThread(this, 1));
        context = kotlinx.coroutines.l0_2.a;
        mainDispatcher = ((kotlinx.coroutines.android.d_2) kotlinx.coroutines.internal.p_2.a).f;
    }
}
