/*
 * Wraps a two-argument function as an action: perform passes the context and continuation straight
 * to it and returns whatever it returns.
 */
package com.calreren.sdk.actiondata;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FunctionAction implements ActionPerformer {
    public final Function2 function;

    public FunctionAction(Function2 function) {
        this.function = function;
    }

    @Override
    public final Object perform(ActionContext context, Continuation continuation) {
        return function.invoke(context, continuation);
    }
}
