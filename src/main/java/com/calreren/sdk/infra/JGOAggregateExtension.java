/*
 * Combines a list of WebActionHandlers into one handler. Action and share-action lookups stop at
 * the first handler that answers. Web messages are broadcast to every handler.
 */
package com.calreren.sdk.infra;

import com.calreren.sdk.actiondata.ActionParams;
import com.calreren.sdk.actiondata.ActionPerformer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Delegates to each extension in order; the first non-null result wins.
 */
public class JGOAggregateExtension implements WebActionHandler {
    /**
     * List order is priority order. The list is stored by reference, so later changes to the
     * caller's list affect lookups.
     */
    public final List<WebActionHandler> extensions;
    
    public JGOAggregateExtension(List<WebActionHandler> extensions) {
        super();
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extensions, "extensions");
        
        this.extensions = extensions;
    }
    
    @Override
    public final ActionPerformer getAction(ActionParams params) {
        Object action;
        
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        
        // Stops at the first non-null action, and handlers after it are never asked. For example,
        // with [a returns null, b returns X, c], the result is X and c is not called. An empty
        // list, or one where every handler returns null, gives null.
        Iterator<WebActionHandler> iterator = this.extensions.iterator();
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            
            action = iterator.next().getAction(params);
        } while (action == null);
        
        return (ActionPerformer)action;
    }
    
    @Override
    public final void onWebMessage(Map params) {
        // Every handler receives params in list order, with no early stop. If one handler throws,
        // the handlers after it are skipped.
        Iterator<WebActionHandler> iterator = this.extensions.iterator();
        while (iterator.hasNext()) {
            iterator.next().onWebMessage(params);
        }
    }
    
    @Override
    public final kotlin.jvm.functions.Function2 getShareAction() {
        Object shareAction;
        // Uses the same first-non-null walk as getAction, so the earliest handler that offers a
        // share action wins. If none offers one, the result is null.
        Iterator<WebActionHandler> iterator = this.extensions.iterator();
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            
            shareAction = iterator.next().getShareAction();
        } while (shareAction == null);
        
        return (kotlin.jvm.functions.Function2)shareAction;
    }
}
