package com.calreren.sdk.box.params;

import app.util.ExpressionEvaluator;
import app.util.ExpressionFactory;
import com.calreren.sdk.box.BoxNode;
import com.calreren.sdk.parsers.ParseContext;

/**
 * An attribute computed by a jslite expression. The text is compiled once, on first use; text that
 * does not compile gives null.
 */
public final class ExpressionValue implements AttributeValue {
    public final String text;
    public final LayoutType type;
    public final ExpressionFactory expressionParser;
    private ExpressionEvaluator compiled;
    private boolean isCompiled;

    public ExpressionValue(String text, LayoutType type, ExpressionFactory expressionParser) {
        this.text = text;
        this.type = type;
        this.expressionParser = expressionParser;
    }

    @Override
    public LayoutType getType() {
        return type;
    }

    @Override
    public Object evaluate(BoxNode node, NodeAttribute attr, ParseContext context) {
        if (!isCompiled) {
            compiled = expressionParser.create(text);
            isCompiled = true;
        }
        // A failed evaluation is reported and gives the type's default (an unknown name shows empty).
        return compiled != null ? compiled.evaluate(context, attr.valueType, true) : null;
    }

    @Override
    public String toString() {
        return text;
    }
}
