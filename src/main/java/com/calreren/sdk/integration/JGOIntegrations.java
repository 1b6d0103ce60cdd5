package com.calreren.sdk.integration;

import com.calreren.AppConfig;
import com.calreren.sdk.infra.AndroidExtensionContext;
import com.calreren.sdk.infra.WebActionHandler;
import com.calreren.gtconnect.JGOGTConnectExtension;
import com.calreren.sdk.keypr.JGOKeyprExtension;
import com.calreren.sdk.integration.axs.JGOAndroidAXSExtension;
import com.calreren.sdk.integration.biometric.JGOAndroidBiometricExtension;
import com.calreren.sdk.integration.facebook.JGOAndroidFacebookExtension;
import com.facebook.FacebookSdk;
import com.calreren.sdk.integration.igt.JGOAndroidIGTExtension;
import com.calreren.sdk.integration.mts.JGOMTSExtension;
import com.calreren.sdk.integration.oasis.JGOOasisMobileExtension;
import com.calreren.sdk.integration.zaplox.JGOAndroidZaploxExtension;
import com.calreren.sdk.integration.zendesk.JGOAndroidZendeskChatExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * The vendor integrations the app has, in the order the app's extensions ask them for an action.
 * Oasis joins only when the build's "supportOasis" flag is "true".
 */
public final class JGOIntegrations {
    private JGOIntegrations() {
    }

    public static List<WebActionHandler> create(AndroidExtensionContext context) {
        List<WebActionHandler> integrations = new ArrayList<>();
        if ("true".equals(AppConfig.config.get("supportOasis"))) {
            integrations.add(new JGOOasisMobileExtension(context.base));
        }
        integrations.add(new JGOAndroidAXSExtension(context));
        integrations.add(new JGOAndroidZendeskChatExtension(context));
        integrations.add(new JGOGTConnectExtension());
        integrations.add(new JGOMTSExtension());
        integrations.add(new JGOKeyprExtension());
        integrations.add(new JGOAndroidZaploxExtension(context));
        integrations.add(new JGOAndroidIGTExtension());
        integrations.add(new JGOAndroidBiometricExtension(context));
        // Facebook joins when the build gives the SDK a client token besides the app id: the SDK starts with neither missing.
        if (AppConfig.config.get("fbClientToken") != null) {
            FacebookSdk.setApplicationId(AppConfig.config.get("fbAppId"));
            FacebookSdk.setClientToken(AppConfig.config.get("fbClientToken"));
            FacebookSdk.sdkInitialize(context.appContext);
            integrations.add(new JGOAndroidFacebookExtension(context));
        }
        return integrations;
    }
}
