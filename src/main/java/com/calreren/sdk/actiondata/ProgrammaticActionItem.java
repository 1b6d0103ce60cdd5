package com.calreren.sdk.actiondata;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs an action type with the performer that runs it and compares by both. The action type may
 * be null; the performer is compared with the null-safe Intrinsics.areEqual.
 */
public final class ProgrammaticActionItem implements ActionData2 {
    public final JGOActionType actionType;
    public final ActionPerformer action;

    public ProgrammaticActionItem(JGOActionType actionType, ActionPerformer action) {
        this.actionType = actionType;
        this.action = action;
    }

    @Override
    public final JGOActionType getActionType() {
        return actionType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgrammaticActionItem)) {
            return false;
        }
        ProgrammaticActionItem other = (ProgrammaticActionItem) o;
        // Action types are enum constants, so reference comparison is the same as equals.
        if (actionType != other.actionType) {
            return false;
        }
        if (!Intrinsics.areEqual(action, other.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        JGOActionType actionType = this.actionType;
        // A null action type contributes 0, so the hash becomes action.hashCode(); otherwise it is
        // typeHash * 31 + actionHash.
        int result = (actionType == null ? 0 : actionType.hashCode()) * 31;
        return action.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "JGOProgrammaticActionItem(actionType=" + actionType + ", action=" + action + ")";
    }
}
