package com.calreren.sdk.integration.igt;

/**
 * Companion holder of IGTSlot; it carries no state of its own.
 */
public final class IGTSlotCompanion {
}
