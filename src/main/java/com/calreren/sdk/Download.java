/*
 * A value action describing a file to fetch from a uri and save under a filename. Both strings are
 * required, being checked non-null in the constructor, and together they define equality.
 */
package com.calreren.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Download extends JGOAction {
    public final String filename;
    public final String uri;

    public Download(String uri, String filename) {
        super();
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(filename, "filename");
        this.uri = uri;
        this.filename = filename;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Download(uri=");
        sb.append(this.uri);
        sb.append(", filename=");
        return sb.append(this.filename).append(')').toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Download)) {
            return false;
        }
        Download download = (Download) obj;
        if (!Intrinsics.areEqual(this.uri, download.uri) || !Intrinsics.areEqual(this.filename, download.filename)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is uri times 31 plus filename, the same order equals uses, so swapping the two
        // strings usually gives a different hash.
        return this.filename.hashCode() + (this.uri.hashCode() * 31);
    }
}
