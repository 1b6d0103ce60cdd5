package com.calreren.sdk.integration.biometric;

/**
 * Declares no members. JGOBiometricExtension keeps one instance of it as Companion.
 */
public final class BiometricCompanion {
}
