/*
 * Clears the signature box named by argument 0 of the action. It marks the box blank and, when the
 * box's content node is an Observer2, invokes its clear callback. A missing target or one that is
 * not a signature box is logged as an error, and the action finishes with no effect.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.JGOSignatureBox;
import com.calreren.sdk.ui.Observer2;
import com.calreren.sdk.ui.UiNode;
import com.calreren.sdk.ui.compose.CaptureViewState;
import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ClearSignatureAction implements ActionPerformer {
    public static final ClearSignatureActionCompanion Companion = new ClearSignatureActionCompanion();
    public final ActionParams params;

    public ClearSignatureAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        Box targetLayer = CollectionFactory.asBox(params.createAction(0));
        Unit unit = Unit.INSTANCE;
        Observer2 observer = null;
        // Both failure paths return Unit instead of throwing.
        if (targetLayer == null) {
            context.logger.error("JGOADClearSignature", null, () -> "Target layer is null");
            return unit;
        }
        if (!(targetLayer instanceof JGOSignatureBox)) {
            context.logger.error("JGOADClearSignature", null, () -> "Target layer is not a signature box");
            return unit;
        }
        JGOSignatureBox signatureBox = (JGOSignatureBox) targetLayer;
        // The blank flag is set before the content node is inspected, so it is updated even when
        // that node is not an observer.
        signatureBox.isBlank().setValue(Boolean.TRUE);
        UiNode node = signatureBox.getContent();
        // Only content nodes that implement Observer2 get their clear callback invoked; other
        // content is left untouched.
        if (node instanceof Observer2) {
            observer = (Observer2) node;
        }
        if (observer != null) {
            ((CaptureViewState) observer).clearAction.invoke();
        }
        return unit;
    }
}
