/*
 * Immutable description of what a webview should load: a URL, an HTTP method, an optional post
 * body and headers, with value equality over all four fields. url and postData may be null, while
 * the constructor checks method and headers non-null. That is why equals and hashCode guard only
 * the first two against null.
 */
package com.calreren.sdk.box;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class WebviewDestination {
    public final String url;
    public final JGOWebviewBox$Destination$Method method;
    public final String postData;
    public final Map headers;

    public WebviewDestination(String url, JGOWebviewBox$Destination$Method method, String postData, Map headers) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(headers, "headers");
        this.url = url;
        this.method = method;
        this.postData = postData;
        this.headers = headers;
    }

    /**
     * Headers are compared with Map equality, so two maps with the same entries are equal whatever
     * their implementation.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebviewDestination)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.url, ((WebviewDestination) other).url)) {
                return false;
            } else if (this.method != ((WebviewDestination) other).method) {
                return false;
            } else if (!Intrinsics.areEqual(this.postData, ((WebviewDestination) other).postData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.headers, ((WebviewDestination) other).headers)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Chains a 31 multiplier over url, method, postData and headers in that order, with null
        // strings counting as 0; for a null url and null postData the result is 961 times the
        // method hash plus the headers hash.
        int urlPart = (this.url == null ? 0 : this.url.hashCode()) * 31;
        int methodHash = this.method.hashCode();
        int postDataHash = this.postData == null ? 0 : this.postData.hashCode();
        int headersHash = this.headers.hashCode();
        return (postDataHash + (methodHash + urlPart) * 31) * 31 + headersHash;
    }

    public String toString() {
        return "Destination(url=" + this.url + ", method=" + this.method + ", postData=" + this.postData + ", headers=" + this.headers + ")";
    }
}
