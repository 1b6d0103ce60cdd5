/*
 * Holds one action's inputs: the owning box, its parsed model, the cause and the resolved action
 * type. createAction turns numbered arguments of the model into ValueResolver objects through the
 * shared ActionFactory, using the expression factory and id generator of the box's scene runtime.
 * Performers such as SetVariableAction call it with fixed indices. invoke hands the whole object
 * to a scene's action queue.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.BoxRuntime;
import com.calreren.sdk.util.IdGenerator;
import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.actiondata.ActionModel;
import app.util.ExpressionFactory;

public final class ActionParams implements ActionData2 {
    public static final ActionFactory Companion = new ActionFactory();
    public final Box box;
    public final ActionModel model;
    public final JGOCauseType causeType;
    /**
     * May be null, in which case ActionCreator returns no performer.
     */
    public final JGOActionType actionType;

    public ActionParams(Box box, ActionModel model, JGOCauseType causeType, JGOActionType actionType) {
        Intrinsics.checkNotNullParameter(box, "box");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(causeType, "causeType");
        this.box = box;
        this.model = model;
        this.causeType = causeType;
        this.actionType = actionType;
    }

    /**
     * ActionFactory.create is called afresh on every call, with the runtime looked up through
     * box.node.scene each time, so resolvers are not cached here.
     */
    public final ValueResolver createAction(int i) {
        ActionFactory factory = Companion;
        ActionModel model = this.model;
        Box box = this.box;
        BoxRuntime runtime = box.node.scene.runtime;
        ExpressionFactory expressionFactory = runtime.expressionFactory;
        IdGenerator idGenerator = runtime.idGenerator;
        factory.getClass();
        return ActionFactory.create(model, i, expressionFactory, idGenerator, box, true);
    }

    /**
     * Uses the constant's ordinal as the argument index, so the enum's declaration order must
     * match the model's argument positions.
     */
    public final ValueResolver createActionFromEnum(Enum e) {
        Intrinsics.checkNotNullParameter(e, "enum");
        return createAction(e.ordinal());
    }

    /**
     * Queues this action as triggered on box: the scene's action queue creates its performer and
     * runs it.
     */
    public final void invoke(Box box) {
        // The queue comes from the scene of the box passed in, not from this.box.
        box.getScene().getContext().actionQueue.executeActionItems(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionParams)) {
            return false;
        }
        // Equality and hashCode use only the model, so two params with the same model but a
        // different box, cause or type compare equal.
        ActionModel model = ((ActionParams) o).model;
        if (!Intrinsics.areEqual(this.model, model)) {
            return false;
        }
        return true;
    }

    @Override
    public final JGOActionType getActionType() {
        return actionType;
    }

    @Override
    public final int hashCode() {
        return model.hashCode();
    }
}
