/*
 * An empty final class with no fields, methods or constructors declared.
 */
package com.calreren.sdk.jslite;

public final class JsLiteMarker2 {
}
