package com.calreren.sdk.keypr;

/**
 * Declares no members. CheckInAction keeps one instance of it as Companion.
 */
public final class CheckInActionCompanion {
}
