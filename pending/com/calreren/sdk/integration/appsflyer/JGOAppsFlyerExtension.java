/*
 * Abstract analytics-extension base whose only member is a shared static companion instance
 * created when the class loads.
 */
package com.calreren.sdk.integration.appsflyer;

import appsflyeranalytics.AppsFlyerCompanion;
import com.calreren.sdk.report.JGOAnalyticsExtension;

public abstract class JGOAppsFlyerExtension extends JGOAnalyticsExtension {
    public static final AppsFlyerCompanion Companion = new AppsFlyerCompanion();
}
