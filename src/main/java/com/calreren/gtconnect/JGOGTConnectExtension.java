package com.calreren.gtconnect;

/**
 * The GT Connect integration the disconnect action is created with. The action only holds it; it
 * declares no members.
 */
public final class JGOGTConnectExtension {
}
