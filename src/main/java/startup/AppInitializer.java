/*
 * Runs app startup components. discoverAndInitialize reads a metadata Bundle, collects each
 * Initializer class whose value matches the androidx_startup string, and initializes them.
 * initialize builds a component's dependencies first by recursion, caches each created result in
 * initialized, and tracks classes still in progress to catch cycles. One instance is shared
 * through getInstance, and the discovered set and initialized map persist across calls.
 */
package startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.R;
import androidx.startup.StartupException;

import androidx.startup.Initializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final HashSet discovered;
    public final HashMap initialized;

    public AppInitializer(Context context) {
        // Stores the application context, which is what each initializer's create receives.
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // The second null check inside the lock stops two racing threads from building two
                // instances, and the volatile field makes the finished instance visible to other
                // threads.
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects the initializer classes whose metadata value marks them for startup, then initializes them.
    public final void discoverAndInitialize(Bundle metadata) {
        String startupValue = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One in-progress set is shared by every top-level initialize call in this pass.
                HashSet initializing = new HashSet();
                Iterator iterator = metadata.keySet().iterator();
                while (true) {
                    HashSet other = this.discovered;
                    if (!iterator.hasNext()) {
                        Iterator s = other.iterator();
                        while (s.hasNext()) {
                            initialize((Class) s.next(), initializing);
                        }
                        return;
                    }
                    String key = (String) iterator.next();
                    // Only keys whose value equals the startup string are taken, and other
                    // metadata entries are ignored.
                    if (startupValue.equals(metadata.getString(key, null))) {
                        Class clazz = Class.forName(key);
                        // Classes that do not implement Initializer are skipped silently, while an
                        // unknown class name ends discovery with a StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            other.add(clazz);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    // Initializes the component after its dependencies; the classes in progress detect cycles.
    public final Object initialize(Class clazz, HashSet initializing) {
        boolean tracing = androidx.tracing.Trace.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(clazz.getSimpleName());
            }
            // Example cycle: A depends on B and B on A. initialize(A) marks A, initialize(B) marks
            // B, then reaching A again finds it marked and throws here, and each enclosing call
            // wraps the error in a StartupException.
            if (initializing.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", new Object[]{clazz.getName()}));
            }
            Object entry;
            if (!this.initialized.containsKey(clazz)) {
                initializing.add(clazz);
                try {
                    Initializer initializer = (Initializer) clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            Class dependency = (Class) iterator.next();
                            // Dependencies that were already created are not revisited.
                            if (!this.initialized.containsKey(dependency)) {
                                initialize(dependency, initializing);
                            }
                        }
                    }
                    entry = initializer.create(this.appContext);
                    // Removed once created, so a class reached twice through different paths is
                    // read from the cache instead of being reported as a cycle.
                    initializing.remove(clazz);
                    this.initialized.put(clazz, entry);
                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                entry = this.initialized.get(clazz);
            }
            return entry;
        } finally {
            Trace.endSection();
        }
    }
}
