/*
 * ANTLR parse-tree node that reports rule index 14; copyFrom hands another node of this type to
 * ParserRuleContext.copyFrom.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;

public class JsLabeledRuleContext extends ParserRuleContext {
    public final void copyFrom(JsLabeledRuleContext context) {
        super.copyFrom(context);
    }

    @Override
    public final int getRuleIndex() {
        return 14;
    }
}
