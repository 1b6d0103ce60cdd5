/*
 * Sets a content item's read flag through context.variableMonitor, taking the content ID from
 * createAction(1) and the flag from createAction(0). toString applies the same flag rule to print
 * both values without calling the monitor.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.monitor.JGOVariableMonitor;
import com.calreren.sdk.actiondata.CollectionFactory;
import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MarkContentReadAction implements ActionPerformer {
    public final ActionParams params;

    public MarkContentReadAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        JGOVariableMonitor variableMonitor = context.variableMonitor;
        ActionParams params = this.params;

        variableMonitor.setContentRead(
            CollectionFactory.asContentId(params.createAction(1)),
            params.model.entries.size() - 1 <= 0 ||
                Objects.equals(CollectionFactory.asBoolean(params.createAction(0)), Boolean.TRUE)
        );
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MARK_CONTENT_READ>");
        ActionParams params = this.params;
        int entryIndex = params.model.entries.size() - 1;
        boolean isRead;
        // This is the same rule as in perform, so the printed flag matches what perform would
        // pass.
        if (entryIndex > 0) {
            isRead = Objects.equals(CollectionFactory.asBoolean(params.createAction(0)), Boolean.TRUE);
        } else {
            isRead = true;
        }
        return builder
            .append(isRead)
            .append(",cId=")
            .append(CollectionFactory.asContentId(params.createAction(1)))
            .toString();
    }
}
