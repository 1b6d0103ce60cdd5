/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package com.calreren.sdk.jslite;

public final class JsEmptyNamespace {}
