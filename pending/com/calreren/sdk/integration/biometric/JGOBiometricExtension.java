package com.calreren.sdk.integration.biometric;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import checks.Preconditions2;

import biometrics.BiometricCompanion;

import share.ShareAction;

import java.util.Map;

/**
 * Web messages are ignored and no share action is offered; these overrides are final, so
 * subclasses cannot change that.
 */
public abstract class JGOBiometricExtension implements WebActionHandler {
    public static final BiometricCompanion Companion = new BiometricCompanion();

    @Override
    public final void onWebMessage(Map map) {
    }

    @Override
    public final ActionPerformer getAction(ActionParams params) {
        Preconditions2.checkNotNullParameter(params, "params");
        throw null;
    }

    @Override
    public final ShareAction getShareAction() {
        return null;
    }
}
