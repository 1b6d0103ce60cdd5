/*
 * Pushes the current access level of every app permission into the permission store, then releases
 * any coroutine that is waiting on the permission state. A sync runs each time the activity
 * interactor reports a cancelled request.
 */
package com.calreren.sdk.android.ui;

import kotlin.jvm.internal.Intrinsics;

import com.calreren.sdk.infra.ActivityResultInteractor;
import com.calreren.sdk.infra.AppPermissions;
import com.calreren.sdk.infra.ConfigProvider;
import com.calreren.sdk.infra.JGOAppPermission;
import com.calreren.sdk.util.JGOUtils;

import kotlin.Result;

public final class PermissionController {
    public final AppPermissions permissionStore;
    /**
     * Supplies the access levels and also holds the single pending continuation that
     * syncPermissions resumes.
     */
    public final ConfigProvider permissionState;

    public PermissionController(AppPermissions appPermissions, ConfigProvider configProvider, ActivityResultInteractor activityResultInteractor) {
        Intrinsics.checkNotNullParameter(appPermissions, "perms");
        Intrinsics.checkNotNullParameter(activityResultInteractor, "activityInteractor");
        this.permissionStore = appPermissions;
        this.permissionState = configProvider;
        JGOUtils.observeCallback(activityResultInteractor.onCancelCallbacks, data -> {
            // A cancelled request still syncs, so a waiting prompt is resumed.
            syncPermissions();
            return kotlin.Unit.INSTANCE;
        });
    }

    public final void syncPermissions() {
        ConfigProvider configProvider = this.permissionState;
        for (JGOAppPermission jGOAppPermission : JGOAppPermission.values()) {
            // Every JGOAppPermission value is reported, whether or not its level changed.
            this.permissionStore.onPermissionChanged(jGOAppPermission, configProvider.getAccessLevel(jGOAppPermission));
        }
        kotlin.coroutines.Continuation pendingContinuation = configProvider.pendingContinuation;
        if (pendingContinuation != null) {
            pendingContinuation.resumeWith(kotlin.Unit.INSTANCE);
        }
        // The field is cleared after resuming, so a later sync cannot resume the same continuation
        // twice; when nothing is pending it just stays null.
        configProvider.pendingContinuation = null;
    }
}
