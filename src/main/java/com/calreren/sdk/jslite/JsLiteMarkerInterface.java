/*
 * An empty interface that declares no methods or constants.
 */
package com.calreren.sdk.jslite;

public interface JsLiteMarkerInterface {
}
