/*
 * Describes the root scene to show. It holds the template id, an optional content id, the root
 * box, an optional transition, the orientation lock, the status and navigation bar themes, and a
 * callback for when layout is created. It is an immutable value compared across all eight fields.
 * It supplies the two bar themes through the SystemBarThemeSource getters.
 */
package com.calreren.sdk.ui;

import kotlin.jvm.internal.Intrinsics;
import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.SceneId;
import com.calreren.sdk.box.params.JGOOrientationType;
import com.calreren.sdk.box.params.JGOTransition;
import kotlin.jvm.functions.Function0;

public final class RootSceneViewModel extends SystemBarThemeSource
{
    public final SceneId templateId;

    public final ContentId contentId;

    public final BaseViewModel rootBox;

    public final JGOTransition transition;

    public final JGOOrientationType orientationLock;

    public final SystemBarTheme statusBarTheme;

    public final SystemBarTheme navigationBarTheme;

    public final Function0 onLayoutCreated;

    public RootSceneViewModel(final SceneId templateId, final ContentId contentId, final BaseViewModel rootBox, final JGOTransition transition, final JGOOrientationType orientationLock, final SystemBarTheme statusBarTheme, final SystemBarTheme navigationBarTheme, final Function0 onLayoutCreated)
    {
        // Only the template id, orientation lock and both bar themes are null-checked; contentId,
        // rootBox, transition and onLayoutCreated are stored as given.
        Intrinsics.checkNotNullParameter(templateId, "templateId");
        Intrinsics.checkNotNullParameter(orientationLock, "orientationLock");
        Intrinsics.checkNotNullParameter(statusBarTheme, "statusBarTheme");
        Intrinsics.checkNotNullParameter(navigationBarTheme, "navigationBarTheme");
        this.templateId = templateId;
        this.contentId = contentId;
        this.rootBox = rootBox;
        this.transition = transition;
        this.orientationLock = orientationLock;
        this.statusBarTheme = statusBarTheme;
        this.navigationBarTheme = navigationBarTheme;
        this.onLayoutCreated = onLayoutCreated;
    }

    @Override
    public String toString() {
        return "JGORootSceneViewModel(templateId=" + this.templateId + ", contentId=" + this.contentId + ", rootBox=" + this.rootBox
                + ", transition=" + this.transition + ", orientationLock=" + this.orientationLock + ", statusBarTheme=" + this.statusBarTheme
                + ", navigationBarTheme=" + this.navigationBarTheme + ", onLayoutCreated=" + this.onLayoutCreated + ")";
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order with multiplier 31, and contentId and
        // transition add 0 when null. equals checks the same fields in the same order.
        int result = this.templateId.hashCode() * 31;
        result = (result + (this.contentId == null ? 0 : this.contentId.hashCode())) * 31;
        result = (this.rootBox.hashCode() + result) * 31;
        result = (result + (this.transition != null ? this.transition.hashCode() : 0)) * 31;
        result = (this.orientationLock.hashCode() + result) * 31;
        result = (this.statusBarTheme.hashCode() + result) * 31;
        result = (this.navigationBarTheme.hashCode() + result) * 31;
        return this.onLayoutCreated.hashCode() + result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RootSceneViewModel)) {
            return false;
        }
        final RootSceneViewModel instance = (RootSceneViewModel)other;
        if (!Intrinsics.areEqual(this.templateId, instance.templateId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentId, instance.contentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rootBox, instance.rootBox)) {
            return false;
        }
        // Transition, orientation lock and both bar themes are compared by reference, not with
        // equals.
        if (this.transition != instance.transition) {
            return false;
        }
        if (this.orientationLock != instance.orientationLock) {
            return false;
        }
        if (this.statusBarTheme != instance.statusBarTheme) {
            return false;
        }
        if (this.navigationBarTheme != instance.navigationBarTheme) {
            return false;
        }
        // The callback is compared with areEqual, so two models holding separate function
        // instances are unequal unless that function type defines equals.
        if (!Intrinsics.areEqual(this.onLayoutCreated, instance.onLayoutCreated)) {
            return false;
        }
        return true;
    }

    /**
     * Fulfils SystemBarThemeSource by returning the stored theme directly; the status bar getter
     * below does the same.
     */
    @Override
    public SystemBarTheme getNavigationBarTheme()
    {
        return this.navigationBarTheme;
    }

    @Override
    public SystemBarTheme getStatusBarTheme()
    {
        return this.statusBarTheme;
    }
}
