/*
 * An action that, when performed, logs a debug line under the "JGOGTConnect" tag and disconnects
 * the extension it was built with. It returns Unit at once without suspending, and toString gives
 * its action name, "GT_DISCONNECT".
 */
package com.calreren.gtconnect;

import com.calreren.sdk.actiondata.ActionContext;
import com.calreren.sdk.actiondata.ActionPerformer;
import com.calreren.sdk.infra.Logger3;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class GTDisconnectAction implements ActionPerformer {
    public final JGOGTConnectExtension extension;

    /**
     * The extension is required; a null one fails here rather than when the action runs.
     */
    public GTDisconnectAction(JGOGTConnectExtension ext) {
        Intrinsics.checkNotNullParameter(ext, "gtca");
        this.extension = ext;
    }

    public final String toString() {
        return "GT_DISCONNECT";
    }

    @Override // com.calreren.sdk.actiondata.ActionPerformer
    public final Object perform(ActionContext actionContext, Continuation continuation) {
        this.extension.getClass();
        actionContext.logger.d("JGOGTConnect", null, () -> "disconnect");
        this.extension.disconnect();
        return kotlin.Unit.INSTANCE;
    }
}
