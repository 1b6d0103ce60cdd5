/*
 * Handles the result of a Facebook login on behalf of one extension. Cancel and error are ignored.
 * Success logs a connect event through the extension's report, then sends an asynchronous Graph
 * API "me" request for the user's id, name and email, and hands the response to the extension's
 * onMe method.
 */
package com.calreren.sdk.integration.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.calreren.sdk.report.JGOReportEventType;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginCallback implements FacebookCallback {
    public final JGOAndroidFacebookExtension extension;

    public FacebookLoginCallback(JGOAndroidFacebookExtension jGOAndroidFacebookExtension) {
        this.extension = jGOAndroidFacebookExtension;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException facebookException) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException if the SDK passes anything other than a LoginResult.
        LoginResult loginResult = (LoginResult) obj;
        Intrinsics.checkNotNullParameter(loginResult, "loginResult");
        JGOAndroidFacebookExtension jGOAndroidFacebookExtension = this.extension;
        jGOAndroidFacebookExtension.context.base.report.logEvent(JGOReportEventType.FACEBOOK_CONNECT, "successfully logged into facebook, let get user email...");
        AccessToken accessToken = loginResult.getAccessToken();
        // onMe runs later, when the asynchronous request completes, not before onSuccess returns.
        GraphRequest newMeRequest = GraphRequest.Companion.newMeRequest(accessToken, jGOAndroidFacebookExtension::onMe);
        Bundle bundle = new Bundle();
        // The fields parameter names exactly which user fields the response should carry.
        bundle.putString("fields", "id,name,email");
        newMeRequest.setParameters(bundle);
        newMeRequest.executeAsync();
    }
}
