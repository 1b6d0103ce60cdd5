/*
 * Two NoDelay instances, immediate and deferred, created once at class load. The class keeps no
 * state of its own.
 */
package com.calreren.sdk.ui;

public final class NoDelay extends timing.MathUtils {
    public static final NoDelay immediate;
    public static final NoDelay deferred;
    
    static {
        immediate = new NoDelay();
        deferred = new NoDelay();
    }
}
