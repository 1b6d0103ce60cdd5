/*
 * Empty final class with no members, so it holds no state or behaviour.
 */
package com.calreren.sdk.box;

public final class BoxMarker {
}
