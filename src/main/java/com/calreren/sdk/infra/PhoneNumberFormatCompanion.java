package com.calreren.sdk.infra;

/**
 * Declares no members. JGOPhoneNumberFormat keeps one instance of it as Companion.
 */
public final class PhoneNumberFormatCompanion {
}
