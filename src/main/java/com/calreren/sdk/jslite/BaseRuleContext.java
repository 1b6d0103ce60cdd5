/*
 * Base parse-tree context for rule 5, whose labelled alternatives take over its fields through
 * copyFromRule.
 */
package com.calreren.sdk.jslite;

import org.antlr.v4.runtime.ParserRuleContext;

public class BaseRuleContext extends ParserRuleContext
{
    public final void copyFromRule(BaseRuleContext other)
    {
        super.copyFrom((ParserRuleContext)other);
    }

    @Override
    public final int getRuleIndex()
    {
        return 5;
    }
}
