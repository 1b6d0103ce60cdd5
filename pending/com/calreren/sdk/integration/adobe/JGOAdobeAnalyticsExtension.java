/*
 * Abstract analytics-extension base whose only member is a shared static companion instance
 * created when the class loads.
 */
package com.calreren.sdk.integration.adobe;

import adobeanalytics.AdobeAnalyticsCompanion;
import com.calreren.sdk.report.JGOAnalyticsExtension;

public abstract class JGOAdobeAnalyticsExtension extends JGOAnalyticsExtension {
    public static final AdobeAnalyticsCompanion Companion = new AdobeAnalyticsCompanion();
}
