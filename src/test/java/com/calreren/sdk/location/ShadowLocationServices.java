/*
 * Robolectric applies this shadow to LocationServices' static client factories. Each client the
 * app requests is a dynamic proxy. Every method call on that proxy appends its name and arguments
 * to one shared list, and the call returns an already-completed task.
 */
package com.calreren.sdk.location;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Play services' location clients for tests: each call is recorded and succeeds with no result. */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    /**
     * Shared by all proxies. The ArrayList itself is unsynchronized, so writers here and readers
     * in tests lock on it.
     */
    public static final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private static <T> T client(Class<T> type) {
        // The handler ignores which method was called: each call is recorded as a two-element
        // array of the method name and its argument array.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            synchronized (calls) {
                calls.add(new Object[]{method.getName(), args});
            }
            // The returned task is already complete with a null result, so listeners the app
            // attaches run at once.
            return Tasks.forResult(null);
        });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(FusedLocationProviderClient.class);
    }

    @Implementation
    protected static GeofencingClient getGeofencingClient(Context context) {
        return client(GeofencingClient.class);
    }
}
