/*
 * Empty final class with only a public no-argument constructor.
 */
package com.calreren.sdk.jslite;

public final class JsLiteMarker {
    public JsLiteMarker() {
    }
}
