/*
 * AdParams backed by an ActionParams record. Each field is read from the argument slot named by
 * the ParamIndex enum of ReplaceRootSceneActionData. Every getter calls createActionFromEnum
 * afresh, so each result reflects what the wrapped params resolve to at call time. Equality and
 * hashing delegate to the wrapped params, so two wrappers over equal params are equal.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.actiondata.ReplaceRootSceneActionData.Companion.ParamIndex;
import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;
import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.actiondata.CollectionFactory;
import com.calreren.sdk.network.models.ExpressionEntry;

public final class DynamicAdParams implements AdParams {
    public final ActionParams adParams;

    public DynamicAdParams(ActionParams adParams) {
        this.adParams = adParams;
    }

    @Override
    public final JGOTransition getTransition() {
        String transitionId = CollectionFactory.asString(adParams.createActionFromEnum(ParamIndex.TRANSITION));
        // A missing transition argument passes null to fromString.
        return JGOTransition.Companion.fromString(transitionId);
    }

    @Override
    public final ExpressionEntry getParams() {
        Object value = CollectionFactory.asExpressionEntry(adParams.createActionFromEnum(ParamIndex.PARAMS));
        // The raw value is wrapped in an ExpressionEntry only when it is present; a missing
        // argument gives null, not an empty entry.
        return value != null ? new ExpressionEntry(value) : null;
    }

    @Override
    public final ContentId getContentId() {
        return CollectionFactory.asContentId(adParams.createActionFromEnum(ParamIndex.CONTENT_ID));
    }

    @Override
    public final SceneId getSceneId() {
        return CollectionFactory.asSceneId(adParams.createActionFromEnum(ParamIndex.SCENE_ID));
    }

    @Override
    public final Integer getPop() {
        // Returns whatever asInt yields for the POP slot, a boxed Integer that may be null.
        return CollectionFactory.asInt(adParams.createActionFromEnum(ParamIndex.POP));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DynamicAdParams)) {
            return false;
        }
        DynamicAdParams other = (DynamicAdParams) o;
        if (!Intrinsics.areEqual(adParams, other.adParams)) {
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
