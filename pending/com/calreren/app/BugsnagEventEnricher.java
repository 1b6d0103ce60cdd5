package com.calreren.app;

import com.bugsnag.android.Severity;
import com.bugsnag.android.n1_2;
import com.bugsnag.android.p0_2;
import com.calreren.sdk.R$string;
import com.calreren.sdk.infra.ActionHandler;
import com.calreren.sdk.infra.InfraUtilsKt;
import com.calreren.sdk.infra.JGOSceneStackItem;
import com.calreren.sdk.property.JGOProperty;

import collectionutils.CollectionFactory;
import intrinsics.Preconditions2;

/**
 * Adds the stored severity and "app" metadata to each outgoing event.
 */
public final class BugsnagEventEnricher implements n1_2 {
    public final JGOApplication application;
    public final JGOProperty property;
    public final Severity severity;

    public BugsnagEventEnricher(Severity severity, JGOProperty jGOProperty, JGOApplication jGOApplication) {
        this.severity = severity;
        this.property = jGOProperty;
        this.application = jGOApplication;
    }

    @Override // com.bugsnag.android.n1_2
    public final void a(p0_2 event) {
        // All three fields and the event must be non-null; a null fails before the event is
        // changed.
        Preconditions2.checkNotNullParameter(this.severity, "$severity");
        Preconditions2.checkNotNullParameter(this.property, "$prop");
        Preconditions2.checkNotNullParameter(this.application, "this$0");
        Preconditions2.checkNotNullParameter(event, "event");
        event.a.r.d = this.severity;
        event.a("app", "propCode", this.property.getPropertyCode().code);
        event.a("app", "propName", this.application.getString(R$string.app_name));
        ActionHandler sceneStack = this.application.getSceneStack();
        String sceneKeyOf = null;
        // rootScene is added only when a scene stack has a top item that yields a key; otherwise
        // it is left out.
        if (sceneStack != null) {
            JGOSceneStackItem topSceneStackItem = InfraUtilsKt.getTopSceneStackItem(sceneStack);
            if (topSceneStackItem != null) {
                sceneKeyOf = CollectionFactory.sceneKeyOf(topSceneStackItem);
            }
            if (sceneKeyOf != null) {
                event.a("app", "rootScene", sceneKeyOf);
            }
        }
    }
}
