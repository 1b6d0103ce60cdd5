/*
 * An empty final class that holds no state and declares no members.
 */
package com.calreren.sdk.android.ui.compose;

public final class JGOMainComposeLayoutCompanion {}
