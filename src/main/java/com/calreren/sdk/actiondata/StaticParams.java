/*
 * Immutable holder of a destination scene ID, content ID, transition, pop value and expression
 * params, exposed through the AdParams getters. equals, hashCode and toString all cover the same
 * five fields, any of which may be null, so equal instances hash alike and can serve as map keys.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;
import com.calreren.sdk.network.models.ExpressionEntry;
import java.util.Objects;

public final class StaticParams implements AdParams {
    public final SceneId destinationSceneId;
    public final ContentId destinationContentId;
    public final JGOTransition transition;
    public final Integer pop;
    public final ExpressionEntry params;

    public StaticParams(
        SceneId destinationSceneId,
        ContentId destinationContentId,
        JGOTransition transition,
        Integer pop,
        ExpressionEntry params
    ) {
        this.destinationSceneId = destinationSceneId;
        this.destinationContentId = destinationContentId;
        this.transition = transition;
        this.pop = pop;
        this.params = params;
    }

    @Override
    public final JGOTransition getTransition() {
        return this.transition;
    }

    @Override
    public final ExpressionEntry getParams() {
        return this.params;
    }

    /**
     * getContentId and getSceneId read the destination-prefixed fields. The other getters share
     * their field names.
     */
    @Override
    public final ContentId getContentId() {
        return this.destinationContentId;
    }

    @Override
    public final SceneId getSceneId() {
        return this.destinationSceneId;
    }

    @Override
    public final Integer getPop() {
        return this.pop;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // A null argument fails instanceof and returns false. The class is final, so no subclass
        // can make the comparison asymmetric.
        if (!(other instanceof StaticParams)) return false;
        StaticParams that = (StaticParams) other;

        // Objects.equals treats two nulls as equal, so a field left null on both sides does not
        // break equality.
        if (!Objects.equals(this.destinationSceneId, that.destinationSceneId)) return false;
        if (!Objects.equals(this.destinationContentId, that.destinationContentId)) return false;
        // The transition is compared by identity rather than with equals. Identical references
        // also give identical hash codes, so equals stays consistent with hashCode.
        if (this.transition != that.transition) return false;
        if (!Objects.equals(this.pop, that.pop)) return false;
        if (!Objects.equals(this.params, that.params)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field contributes 0 and every later step multiplies by 31. If only pop is 2,
        // the running value goes 0, 0, 0, 2, then 2 × 31 + 0 = 62.
        int result = this.destinationSceneId == null ? 0 : this.destinationSceneId.hashCode();
        result = 31 * result + (this.destinationContentId == null ? 0 : this.destinationContentId.hashCode());
        result = 31 * result + (this.transition == null ? 0 : this.transition.hashCode());
        result = 31 * result + (this.pop == null ? 0 : this.pop.hashCode());
        result = 31 * result + (this.params == null ? 0 : this.params.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "StaticParams(destinationSceneId=" + this.destinationSceneId + ", destinationContentId=" + this.destinationContentId + ", transition=" + this.transition + ", pop=" + this.pop + ", params=" + this.params + ")";
    }
}
