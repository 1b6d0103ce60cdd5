package com.calreren.sdk.integration.biometric;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.WebActionHandler;

import com.calreren.sdk.actiondata.JGOActionType;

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        JGOActionType type = params.actionType;
        if (type == JGOActionType.BIOMETRIC_STORE_CREDENTIALS) {
            return storeCredentials(params);
        }
        if (type == JGOActionType.BIOMETRIC_SUBMIT_CREDENTIALS) {
            return submitCredentials(params);
        }
        if (type == JGOActionType.BIOMETRIC_RETRIEVE_CREDENTIALS) {
            return retrieveCredentials(params);
        }
        if (type == JGOActionType.BIOMETRIC_DELETE_CREDENTIALS) {
            return deleteCredentials(params);
        }
        return null;
    }

    /** Keeps the credentials of the parameters once the user passes the biometric check. */
    protected abstract ActionPerformer storeCredentials(ActionParams params);

    /** Sends the kept credentials once the user passes the biometric check. */
    protected abstract ActionPerformer submitCredentials(ActionParams params);

    /** Puts the kept credentials into the variables the parameters name once the user passes the check. */
    protected abstract ActionPerformer retrieveCredentials(ActionParams params);

    /** Forgets the kept credentials. */
    protected abstract ActionPerformer deleteCredentials(ActionParams params);

    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        return null;
    }
}
