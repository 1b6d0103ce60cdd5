/*
 * Declares an abstract web action handler whose three overrides are final and inert, so subclasses
 * cannot change them: it offers no share action, ignores every web message, and answers every
 * action request with null.
 */
package com.calreren.sdk.integration.meridian;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import java.util.Map;

import checks.Preconditions2;

import share.ShareAction;

import meridian.MeridianCompanion;

public abstract class JGOMeridianExtension implements WebActionHandler {
    public static final MeridianCompanion Companion = new MeridianCompanion();

    @Override
    public final ShareAction getShareAction() {
        return null;
    }

    @Override
    public final void onWebMessage(Map map) {
    }

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        // The null check runs before the null return, so a null params argument throws instead of
        // quietly yielding no action.
        Preconditions2.checkNotNullParameter(params, "params");
        return null;
    }
}
