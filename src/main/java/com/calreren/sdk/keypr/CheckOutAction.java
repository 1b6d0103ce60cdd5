/*
 * Implements the check-out action, mirroring the check-in action. It takes the first parameter,
 * converted by CollectionFactory.toStringOrNull, and turns it into a KeyprId. It then calls
 * checkOut on the Keypr extension with that id and the context. A missing or blank id is logged
 * under "JGOADKeyprCheckOut" instead of failing. Both paths return Unit.INSTANCE immediately and
 * leave the continuation unused.
 */
package com.calreren.sdk.keypr;

import com.calreren.sdk.actiondata.ActionContext;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;

import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CheckOutAction implements ActionPerformer {
    public static final CheckOutActionCompanion Companion = new CheckOutActionCompanion();
    public final ActionParams params;
    public final JGOKeyprExtension keypr;

    public CheckOutAction(ActionParams params, JGOKeyprExtension keypr) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(keypr, "keypr");
        this.params = params;
        this.keypr = keypr;
    }

    @Override
    public final Object perform(ActionContext context, kotlin.coroutines.Continuation continuation) {
        KeyprIdCompanion companion = KeyprId.Companion;
        String action = CollectionFactory.toStringOrNull(this.params.createAction(0));
        companion.getClass();
        KeyprId keyprId = null;
        if (action != null) {
            try {
                // A blank value makes the constructor throw IllegalArgumentException, which is
                // caught here so it is treated exactly like an absent parameter.
                keyprId = new KeyprId(action);
            } catch (IllegalArgumentException e) {
                keyprId = null;
            }
        }
        if (keyprId != null) {
            this.keypr.getClass();
            this.keypr.checkOut(keyprId, context);
            return Unit.INSTANCE;
        } else {
            // Logging is the only effect when there is no usable id; checkOut is not called.
            context.logger.log("JGOADKeyprCheckOut", null, () -> "no keypr id");
            return Unit.INSTANCE;
        }
    }
}
