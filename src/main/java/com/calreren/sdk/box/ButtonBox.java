/*
 * Builds a button box that reads the action from its model when it is constructed and turns it
 * into action parameters through ActionFactory, tied to a button-press cause. The same object is
 * returned by getTarget.
 */
package com.calreren.sdk.box;

import com.calreren.sdk.actiondata.ActionModel;
import com.calreren.sdk.actiondata.ActionFactory;
import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.JGOCauseType;
import com.calreren.sdk.network.models.JGOActionBoxModel;

public final class ButtonBox extends Box {
    public final ActionParams cause;

    public ButtonBox(BoxContext boxContext) {
        super(boxContext);
        // Casting the model throws ClassCastException unless the context's model is a
        // JGOActionBoxModel.
        ActionModel actionModel = ((JGOActionBoxModel) boxContext.model).action;
        this.cause = ActionFactory.create(this, actionModel, JGOCauseType.CT_BUTTON_PRESS);
    }

    /** The action the button runs. */
    public final ActionParams getTarget() {
        return cause;
    }
}
