package com.calreren.sdk.keypr;

/**
 * Declares no members. CheckOutAction keeps one instance of it as Companion.
 */
public final class CheckOutActionCompanion {
}
