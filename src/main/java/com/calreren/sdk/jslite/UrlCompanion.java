/*
 * Empty type; UrlObject keeps an instance of it in Companion.
 */
package com.calreren.sdk.jslite;

public final class UrlCompanion
{
}
