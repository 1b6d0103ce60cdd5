/*
 * Declares an abstract analytics extension whose only own member is a single shared static
 * companion instance.
 */
package com.calreren.sdk.integration.braze;

import com.calreren.sdk.report.JGOAnalyticsExtension;

import braze.BrazeCompanion;

public abstract class JGOBrazeExtension extends JGOAnalyticsExtension {
    public static final BrazeCompanion Companion = new BrazeCompanion();
}
