/*
 * Empty class whose single instance is Layout's Companion.
 */
package com.calreren.sdk.ui;

public final class LayoutCompanion {
}
