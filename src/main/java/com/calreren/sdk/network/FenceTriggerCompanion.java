package com.calreren.sdk.network;

/**
 * The companion of FenceEventTrigger; it holds nothing.
 */
public final class FenceTriggerCompanion {
}
