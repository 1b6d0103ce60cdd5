package com.calreren.sdk.keypr;

/**
 * The Keypr integration the check-in and check-out actions are created with. The actions only hold
 * it; it declares no members.
 */
public final class JGOKeyprExtension {
}
