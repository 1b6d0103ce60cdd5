package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ActionRunner;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;
import checks.Preconditions2;
import conversions.CollectionFactory;
import expressions.ExpressionEntry;

/**
 * Every getter rereads its value from adParams through the ReplaceRootScene param indices, and
 * nothing is cached.
 */
public final class DynamicAdParams implements AdParams {
    public final ActionParams adParams;

    public DynamicAdParams(ActionParams adParams) {
        this.adParams = adParams;
    }

    @Override
    public final JGOTransition getTransition() {
        String transitionId = CollectionFactory.asString(adParams.createActionFromEnum(JGOADReplaceRootScene$Companion$ParamIndex.TRANSITION));
        // fromId gets whatever asString yields, including null.
        return JGOTransition.Companion.fromId(transitionId);
    }

    @Override
    public final ExpressionEntry getParams() {
        Object value = CollectionFactory.asExpressionEntry(adParams.createActionFromEnum(JGOADReplaceRootScene$Companion$ParamIndex.PARAMS));
        // A missing value gives null rather than an entry wrapping null.
        return value != null ? new ExpressionEntry(value) : null;
    }

    @Override
    public final ActionRunner getContentId() {
        return CollectionFactory.asActionRunner(adParams.createActionFromEnum(JGOADReplaceRootScene$Companion$ParamIndex.CONTENT_ID));
    }

    @Override
    public final SceneId getSceneId() {
        return CollectionFactory.asSceneId(adParams.createActionFromEnum(JGOADReplaceRootScene$Companion$ParamIndex.SCENE_ID));
    }

    @Override
    public final Integer pop() {
        // asInt's result is returned unchanged, so it may be null.
        return CollectionFactory.asInt(adParams.createActionFromEnum(JGOADReplaceRootScene$Companion$ParamIndex.POP));
    }

    /**
     * Equality rests on adParams alone, matching hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DynamicAdParams)) {
            return false;
        }
        DynamicAdParams other = (DynamicAdParams) o;
        if (!Preconditions2.areEqual(adParams, other.adParams)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return adParams.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicParams(adParams=" + adParams + ")";
    }
}
