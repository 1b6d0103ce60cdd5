/*
 * Groups the shared ExtensionContext with the Android Application, an activity-result interactor,
 * Firebase messaging events and global settings into one value object. Its five final fields are
 * set once in the constructor. Text, equality and hashing all cover the same five fields, so a new
 * field must be added to each of them.
 */
package com.calreren.sdk.infra;

import android.app.Application;

import com.calreren.sdk.android.GlobalSettingsStore;
import com.calreren.sdk.android.notifications.FirebaseMessagingEvents;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final /* data */ class AndroidExtensionContext {
    @NotNull
    public final ExtensionContext base;
    @NotNull
    public final ActivityResultInteractor activityInteractor;
    @NotNull
    public final Application appContext;
    @NotNull
    public final FirebaseMessagingEvents firebaseMessagingEvents;
    @NotNull
    public final GlobalSettingsStore globalSettings;

    /**
     * Stores each reference as given, without copying or checking it.
     */
    public AndroidExtensionContext(@NotNull ExtensionContext base, @NotNull ActivityResultInteractor activityInteractor, @NotNull Application appContext, @NotNull FirebaseMessagingEvents firebaseMessagingEvents, @NotNull GlobalSettingsStore globalSettings) {
        this.base = base;
        this.activityInteractor = activityInteractor;
        this.appContext = appContext;
        this.firebaseMessagingEvents = firebaseMessagingEvents;
        this.globalSettings = globalSettings;
    }

    public @NotNull String toString() {
        // The text begins with JGOAndroidExtensionContext rather than the class name, so log
        // searches need that prefix.
        return "JGOAndroidExtensionContext" + "(base=" + base + ", activityInteractor=" + activityInteractor + ", appContext=" + appContext + ", firebaseMessagingEvents=" + firebaseMessagingEvents + ", globalSettings=" + globalSettings + ')';
    }

    @Override
    public int hashCode() {
        // Folds the five hashes in field order with multiplier 31. For hashes a to e the result is
        // (((a*31+b)*31+c)*31+d)*31+e, wrapping on int overflow.
        int result = base.hashCode();
        result = result * 31 + activityInteractor.hashCode();
        result = result * 31 + appContext.hashCode();
        result = result * 31 + firebaseMessagingEvents.hashCode();
        result = result * 31 + globalSettings.hashCode();
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, and because the class is final no subclass can
        // break symmetry.
        if (!(other instanceof AndroidExtensionContext)) return false;
        AndroidExtensionContext context = (AndroidExtensionContext) other;
        if (!Objects.equals(base, context.base)) return false;
        if (!Objects.equals(activityInteractor, context.activityInteractor)) return false;
        if (!Objects.equals(appContext, context.appContext)) return false;
        if (!Objects.equals(firebaseMessagingEvents, context.firebaseMessagingEvents)) return false;
        if (!Objects.equals(globalSettings, context.globalSettings)) return false;
        return true;
    }
}
