/*
 * Adds app context to each crash report before it is sent. Under the "app" metadata tab, the
 * callback stamps the event with a fixed severity, the property code and the app's display name.
 * When a scene stack exists and its top item yields a key, the root scene is added as well.
 * Returning true keeps the report rather than dropping it.
 */
package com.calreren.app;

import com.bugsnag.android.Severity;
import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.calreren.sdk.R;
import com.calreren.sdk.infra.ActionHandler;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.JGOSceneStackItem;
import com.calreren.sdk.property.JGOProperty;

import com.calreren.sdk.box.params.NavStackEntries;
import kotlin.jvm.internal.Intrinsics;

public final class BugsnagEventEnricher implements OnErrorCallback {
    public final JGOApplication application;
    public final JGOProperty property;
    public final Severity severity;

    public BugsnagEventEnricher(Severity severity, JGOProperty jGOProperty, JGOApplication jGOApplication) {
        this.severity = severity;
        this.property = jGOProperty;
        this.application = jGOApplication;
    }

    @Override // com.bugsnag.android.n1_2
    public final boolean onError(Event event) {
        // The three captured values are checked along with the event, so a null field fails here
        // before any metadata is written.
        Intrinsics.checkNotNullParameter(this.severity, "$severity");
        Intrinsics.checkNotNullParameter(this.property, "$prop");
        Intrinsics.checkNotNullParameter(this.application, "this$0");
        Intrinsics.checkNotNullParameter(event, "event");
        event.setSeverity(this.severity);
        event.addMetadata("app", "propCode", this.property.getPropertyCode().code);
        event.addMetadata("app", "propName", this.application.getString(R.string.app_name));
        ActionHandler sceneStack = this.application.getSceneStack();
        // This stays null when there is no top item, so rootScene is left out rather than written
        // as an empty value.
        String sceneKeyOf = null;
        if (sceneStack != null) {
            JGOSceneStackItem topSceneStackItem = InfraUtilsKt.getTopSceneStackItem(sceneStack);
            if (topSceneStackItem != null) {
                sceneKeyOf = NavStackEntries.sceneKeyOf(topSceneStackItem);
            }
            if (sceneKeyOf != null) {
                event.addMetadata("app", "rootScene", sceneKeyOf);
            }
        }
        return true;
    }
}
