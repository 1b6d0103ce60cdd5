/*
 * Empty final class: no fields, no methods, only the implicit constructor.
 */
package com.calreren.sdk.android;

public final class NoOpHolder {
}
