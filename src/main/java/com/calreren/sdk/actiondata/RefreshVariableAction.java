/*
 * Forces re-evaluation of named variables. collectVarNames gathers the non-blank names from every
 * argument slot except the last. For each name, perform scopes it to the root scene's content id
 * when there is one, marks the matching monitored variable dirty and asks the monitor to
 * re-evaluate it. Names the monitor does not find are skipped, and no name is processed while the
 * monitor config is disabled.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.box.ContentId;
import com.calreren.sdk.box.Scene;
import com.calreren.sdk.box.VariableKeyFactory;
import com.calreren.sdk.monitor.ExpirationTimer;
import com.calreren.sdk.monitor.JGOVariableMonitor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class RefreshVariableAction implements ActionPerformer {
    public final ActionParams params;

    public RefreshVariableAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        Scene sceneState = context.sceneRoot.getRootScene();
        // The root scene must exist; checkNotNull throws if it is null.
        Intrinsics.checkNotNull(sceneState);
        for (String varName : (ArrayList<String>) collectVarNames()) {
            JGOVariableMonitor variableMonitor = context.variableMonitor;
            // An empty name or a disabled monitor skips the name; the enabled flag is read again
            // for each name.
            if ((varName.length() > 0 ? 1 : 0) != 0 && variableMonitor.config.enabled) {
                // Scope the variable name to the scene's content when there is one
                ContentId contentId = sceneState.contentId;
                if (contentId != null) {
                    varName = VariableKeyFactory.scopedName(varName, contentId);
                }
                ExpirationTimer timer = variableMonitor.findVariable(varName);
                if (timer != null) {
                    timer.getVariable().dirty = true;
                    variableMonitor.reevaluate(timer);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public final ArrayList collectVarNames() {
        ArrayList result = new ArrayList<>();
        ActionParams actionParams = params;
        // The loop stops one short of the entry count, so the last argument slot is never read.
        // With 3 entries only slots 0 and 1 are scanned, and with no entries the count is -1 and
        // nothing is scanned.
        int count = actionParams.model.entries.size() - 1;
        for (int i = 0; i < count; i++) {
            for (String varName : (List<String>) CollectionFactory.getVars(actionParams.createAction(i))) {
                // Blank names are dropped here, so perform sees only non-blank names; duplicates
                // are kept.
                if (!StringsKt.isBlank(varName)) {
                    result.add(varName);
                }
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // The names are collected again on each call and joined with commas after the fixed
        // prefix.
        return "REFRESH_VARIABLE>varName=".concat(CollectionsKt.joinToString(collectVarNames(), ",", "", "", -1, "...", null));
    }
}
