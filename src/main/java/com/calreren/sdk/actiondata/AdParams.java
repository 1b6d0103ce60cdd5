/*
 * Read-only view of an ad-style scene launch: target scene and content, transition, expression
 * parameters and an optional Integer pop value.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;
import com.calreren.sdk.network.models.ExpressionEntry;

public interface AdParams {
    JGOTransition getTransition();

    ExpressionEntry getParams();

    ContentId getContentId();

    SceneId getSceneId();

    Integer getPop();
}
