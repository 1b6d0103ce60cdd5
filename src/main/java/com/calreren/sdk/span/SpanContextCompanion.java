package com.calreren.sdk.span;

/**
 * The class of SpanContext's companion field; it has no members.
 */
public final class SpanContextCompanion {
}
