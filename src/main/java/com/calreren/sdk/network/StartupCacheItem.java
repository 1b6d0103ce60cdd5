/*
 * Holds a non-null name and URL pair as an immutable value that is compared and hashed by both
 * fields.
 */
package com.calreren.sdk.network;

import kotlin.jvm.internal.Intrinsics;

public final class StartupCacheItem {
    public final String name;
    public final String url;

    public StartupCacheItem(String name, String url) {
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(url, "url");
        this.name = name;
        this.url = url;
    }

    public int hashCode() {
        // Gives the same result as the usual name*31 + url combination, so equal items hash alike.
        return this.url.hashCode() + (this.name.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("JGOStartupCacheItem(name=");
        builder.append(this.name);
        builder.append(", url=");
        // toString labels the value JGOStartupCacheItem rather than using the class name.
        return builder.append(this.url).append(')').toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartupCacheItem)) {
            return false;
        }
        StartupCacheItem startupCacheItem = (StartupCacheItem) other;
        // Two items are equal only when both name and url are equal.
        return Intrinsics.areEqual(this.name, startupCacheItem.name) && Intrinsics.areEqual(this.url, startupCacheItem.url);
    }
}
