/*
 * Adapts an ActionParams record to the ActionData interface by reading its positional arguments on
 * demand. The cause type and status box come straight from the params, the label is read from
 * argument 3, and the payload is built from arguments 0, 1, 2 and 4. Nothing is cached, so every
 * getter call goes back to createAction for its argument.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.JGOSceneTemplate;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;
import com.calreren.sdk.box.params.LaunchUriParams;
import com.calreren.sdk.actiondata.CollectionFactory;
import com.calreren.sdk.network.models.ExpressionEntry;

public final class ActionDataParams implements ActionData {
    public final ActionParams params;

    public ActionDataParams(ActionParams params) {
        this.params = params;
    }

    @Override
    public final JGOCauseType getCauseType() {
        return params.causeType;
    }

    @Override
    public final Box getStatus() {
        return params.box;
    }

    @Override
    public final LaunchUriParams getPayload() {
        ActionParams actionParams = params;
        // Argument 0 must resolve to a valid scene id; a missing or invalid id makes the whole
        // payload null, and then the content, transition and params arguments are never read.
        SceneId sceneId = CollectionFactory.asSceneId(actionParams.createAction(0));
        ExpressionEntry noEntry = null;
        LaunchUriParams payload = null;
        if (sceneId != null) {
            // Only scenes referenced by id produce a payload
            if (!JGOSceneTemplate.Companion.isValidId(sceneId)) {
                sceneId = null;
            }
            if (sceneId != null) {
                ContentId contentId = CollectionFactory.asContentId(actionParams.createAction(1));
                String transitionId = CollectionFactory.asString(actionParams.createAction(2));
                // The transition string is passed on as resolved, so it is null when argument 2 is
                // absent.
                JGOTransition transition = JGOTransition.Companion.fromString(transitionId);
                Object value = CollectionFactory.asExpressionEntry(actionParams.createAction(4));
                // A present parameter value is wrapped in a new ExpressionEntry; an absent one
                // leaves the payload's params slot null.
                ExpressionEntry entry = value != null ? new ExpressionEntry(value) : noEntry;
                payload = new LaunchUriParams(sceneId, contentId, transition, entry);
            }
        }
        return payload;
    }

    @Override
    public final String getLabel() {
        return CollectionFactory.asString(params.createAction(3));
    }
}
