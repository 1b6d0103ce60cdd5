/*
 * Describes an included scene by its root box, template id and optional transition. It is compared
 * and hashed by value across all three fields.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOTransition;

public final class IncludeSceneViewModel
{
    public final BaseViewModel rootBox;

    public final SceneId templateId;

    public final JGOTransition transition;

    public IncludeSceneViewModel(final BaseViewModel rootBox, final SceneId templateId, final JGOTransition transition)
    {
        // Only templateId is null-checked; rootBox and transition are stored as given.
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        this.rootBox = rootBox;
        this.templateId = templateId;
        this.transition = transition;
    }

    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("JGOIncludeSceneViewModel(rootBox=");
        sb.append(this.rootBox);
        sb.append(", templateId=");
        sb.append(this.templateId);
        sb.append(", transition=");
        sb.append(this.transition);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode()
    {
        // Computes (rootBox hash × 31 + templateId hash) × 31, then adds the transition's hash, or
        // 0 when there is no transition.
        final int n = (this.rootBox.hashCode() * 31 + this.templateId.hashCode()) * 31;
        JGOTransition transition = this.transition;
        return n + ((transition == null) ? 0 : transition.hashCode());
    }

    public boolean equals(final Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IncludeSceneViewModel)) {
            return false;
        }
        final IncludeSceneViewModel instance = (IncludeSceneViewModel)other;
        if (!Intrinsics.areEqual(this.rootBox, instance.rootBox)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.templateId, instance.templateId)) {
            return false;
        }
        // Transition is compared by reference. This agrees with hashCode, where two null
        // transitions both add 0.
        return this.transition == instance.transition;
    }
}
