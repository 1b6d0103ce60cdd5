/*
 * Shows the loading overlay with the text read from argument 0. The overlay's current key is
 * replaced and published while its mutex is held, so the assignment and the publish happen in a
 * single lock hold. The finally block releases the lock even if publish throws.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.android.MutexLock;
import com.calreren.sdk.ui.OverlayManager;
import com.calreren.sdk.ui.ResourceKey;
import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShowSpinnerAction implements ActionPerformer {
    public final ActionParams params;

    public ShowSpinnerAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        OverlayManager loading = context.loading;
        // The text is null when argument 0 is missing, and it is wrapped in a ResourceKey as it
        // is.
        String text = CollectionFactory.asString(params.createAction(0));
        MutexLock lock = loading.mutex;
        lock.lock();
        try {
            loading.current = new ResourceKey(text);
            loading.publish();
        } finally {
            lock.unlock();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "SHOW_SPINNER";
    }
}
