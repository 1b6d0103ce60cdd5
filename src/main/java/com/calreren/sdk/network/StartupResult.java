/*
 * Reports two flags, whether the home scene changed and whether the start scene changed, as an
 * immutable value.
 */
package com.calreren.sdk.network;

public final class StartupResult {
    public final boolean homeSceneChanged;
    public final boolean startSceneChanged;

    public StartupResult(boolean homeSceneChanged, boolean startSceneChanged) {
        this.homeSceneChanged = homeSceneChanged;
        this.startSceneChanged = startSceneChanged;
    }

    public int hashCode() {
        // Each flag maps to 0 or 1, which gives four distinct hashes; e.g. home true and start
        // false yields 1*31+0 = 31.
        int homeHash = this.homeSceneChanged ? 1 : 0;
        int startHash = this.startSceneChanged ? 1 : 0;
        return homeHash * 31 + startHash;
    }

    public String toString() {
        // toString labels the value CallStartupResult rather than using the class name.
        StringBuilder builder = new StringBuilder("CallStartupResult(homeSceneChanged=");
        builder.append(this.homeSceneChanged);
        builder.append(", startSceneChanged=");
        return builder.append(this.startSceneChanged).append(')').toString();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartupResult)) {
            return false;
        }
        StartupResult startupResult = (StartupResult) other;
        // Two results are equal only when both flags match.
        return this.homeSceneChanged == startupResult.homeSceneChanged && this.startSceneChanged == startupResult.startSceneChanged;
    }
}
