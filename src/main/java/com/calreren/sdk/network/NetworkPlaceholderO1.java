/*
 * Declares an empty final class with no fields or methods.
 */
package com.calreren.sdk.network;

public final class NetworkPlaceholderO1 {
}
