/*
 * Describes a root-scene replacement by its destination scene id, content id and target box.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.SceneId;

public interface ReplaceRootSceneParams {
    ContentId getContentId();

    SceneId getSceneId();

    Box getTargetBox();
}
