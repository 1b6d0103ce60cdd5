package com.calreren.sdk.inspector;

/**
 * An extension that is the app's remote inspector; the composition root looks for one among the
 * registered extensions.
 */
public interface InspectorExtension {
}
