/*
 * Declares an empty interface with no members or supertypes.
 */
package com.calreren.sdk.ui;

public interface ViewHost2 {
}
