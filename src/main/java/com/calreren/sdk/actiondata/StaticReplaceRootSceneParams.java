/*
 * ReplaceRootSceneParams whose values are fixed at construction instead of being resolved from
 * action arguments. It is a value type with nullable fields: equals compares all three fields with
 * null-aware checks, and hashCode combines them in the same order. toString labels them as
 * destination scene, destination content and target box.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.Box;
import com.calreren.sdk.box.SceneId;
import kotlin.jvm.internal.Intrinsics;

public final class StaticReplaceRootSceneParams implements ReplaceRootSceneParams {
    public final SceneId sceneId;
    public final ContentId contentId;
    public final Box targetBox;

    public StaticReplaceRootSceneParams(SceneId sceneId, ContentId contentId, Box targetBox) {
        this.sceneId = sceneId;
        this.contentId = contentId;
        this.targetBox = targetBox;
    }

    @Override
    public final ContentId getContentId() {
        return contentId;
    }

    @Override
    public final SceneId getSceneId() {
        return sceneId;
    }

    @Override
    public final Box getTargetBox() {
        return targetBox;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StaticReplaceRootSceneParams)) {
            return false;
        }
        StaticReplaceRootSceneParams other = (StaticReplaceRootSceneParams) o;
        SceneId otherSceneId = other.sceneId;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.sceneId, otherSceneId)) {
            return false;
        }
        if (!Intrinsics.areEqual(contentId, other.contentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(targetBox, other.targetBox)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        SceneId sceneId = this.sceneId;
        // The hash is (scene*31 + content)*31 + box, with null counting as 0; for field hashes 1,
        // 2 and 3 this gives (1*31+2)*31+3 = 1026.
        int result = (sceneId == null ? 0 : sceneId.hashCode()) * 31;
        ContentId contentId = this.contentId;
        int result1 = (result + (contentId == null ? 0 : contentId.hashCode())) * 31;
        Box targetBox = this.targetBox;
        return result1 + (targetBox != null ? targetBox.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "StaticParams(destinationSceneId=" + sceneId + ", destinationContentId=" + contentId + ", targetBox=" + targetBox + ")";
    }
}
