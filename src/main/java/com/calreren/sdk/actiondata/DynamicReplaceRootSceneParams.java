/*
 * ReplaceRootSceneParams read live from an ActionParams record. The scene and content ids come
 * from ParamIndex slots, while the target box is read from positional argument 3. Equality,
 * hashing and toString all delegate to the wrapped params, so wrappers over equal params compare
 * equal whatever their arguments resolve to.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.actiondata.ReplaceRootSceneActionData.Companion.ParamIndex;
import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.SceneId;
import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.actiondata.CollectionFactory;

public final class DynamicReplaceRootSceneParams implements ReplaceRootSceneParams {
    public final ActionParams params;

    public DynamicReplaceRootSceneParams(ActionParams params) {
        this.params = params;
    }

    @Override
    public final ContentId getContentId() {
        return CollectionFactory.asContentId(params.createActionFromEnum(ParamIndex.CONTENT_ID));
    }

    @Override
    public final SceneId getSceneId() {
        return CollectionFactory.asSceneId(params.createActionFromEnum(ParamIndex.SCENE_ID));
    }

    @Override
    public final Box getTargetBox() {
        // Unlike the other getters, this one uses the raw index 3 instead of a ParamIndex
        // constant.
        return CollectionFactory.asBox(params.createAction(3));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DynamicReplaceRootSceneParams)) {
            return false;
        }
        DynamicReplaceRootSceneParams other = (DynamicReplaceRootSceneParams) o;
        if (!Intrinsics.areEqual(params, other.params)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return params.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicParams(params=" + params + ")";
    }
}
