package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ActionRunner;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;
import expressions.ExpressionEntry;

/**
 * Groups the transition, expression params, content id, scene id and pop value, as read by
 * implementations such as DynamicAdParams.
 */
public interface AdParams {
    JGOTransition getTransition();

    ExpressionEntry getParams();

    ActionRunner getContentId();

    SceneId getSceneId();

    Integer pop();
}
