/*
 * Hands the box's scene and a URL to context.httpClient.addScene, reading the URL as a string from
 * createAction(0) and trimming it. A null, empty or whitespace-only value is logged under the
 * JGOADSSE tag instead, and the action ends without calling the client.
 */
package com.calreren.sdk.actiondata;

import com.calreren.sdk.actiondata.CollectionFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class SseAction implements ActionPerformer {
    public final ActionParams params;

    public SseAction(ActionParams params) {
        this.params = params;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        ActionParams params = this.params;
        String value = CollectionFactory.asString(params.createAction(0));
        String url;
        if (value != null) {
            url = StringsKt.trim((CharSequence) value).toString();
        } else {
            url = null;
        }
        // The check runs after trimming: a value of three spaces becomes empty and is skipped,
        // while " abc " is passed on as "abc".
        if (url == null || StringsKt.isBlank(url)) {
            context.logger.log("JGOADSSE", null, () -> "Start with empty url");
            return Unit.INSTANCE;
        }
        context.httpClient.addScene(params.box.scene, url);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "SSE";
    }
}
