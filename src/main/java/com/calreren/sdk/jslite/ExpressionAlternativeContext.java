/*
 * Evaluates one node of a small JavaScript-like expression tree, where a single ANTLR context
 * class covers every expression form and the integer alternative picks which form it is. accept
 * switches on that alternative: an EvaluatingVisitor gets a computed value (arithmetic on numbers,
 * strings, collections, money and distances; calls and function literals; identifier and index
 * lookups; literals; logic, equality and comparison; negation), while any other visitor just walks
 * the children. Evaluation reads shared state from the visitor: the interpreter delegate for
 * operators, lookups, the call context and error reporting, and the locals for variable lookup.
 * Some bad inputs are reported through the interpreter and give null, while others throw. Every
 * Throwable leaving the switch is rethrown unchanged through sneakyThrow.
 */
package com.calreren.sdk.jslite;

import com.calreren.sdk.util.CurrencyCode;
import com.calreren.sdk.util.Distance;
import com.calreren.sdk.util.JGODistanceUnit;
import com.calreren.sdk.util.JGOTypedNumber;
import com.calreren.sdk.util.Measurement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeListener;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * One node type for all expression forms: the alternative chosen at construction decides how
 * accept evaluates it and which children getOperand and getOperandAt return.
 */
public final class ExpressionAlternativeContext extends BaseRuleContext {

    // Which alternative of the expression rule this context stands for.
    public final int alternative;

    /**
     * Sets alternative and then calls copyFromRule with ctx. accept later reads operands, operator
     * text and tokens only through this node's own child lookups, so evaluation depends on what
     * that copy brings over.
     */
    public ExpressionAlternativeContext(BaseRuleContext ctx, int i) {
        super();
        this.alternative = i;
        copyFromRule(ctx);
    }

    /**
     * Evaluates according to alternative. Any JsLiteBaseVisitor that reaches a computing branch is
     * cast to EvaluatingVisitor, so passing another JsLiteBaseVisitor subclass there fails with
     * ClassCastException, which the outer catch rethrows. A visitor that is not a
     * JsLiteBaseVisitor always falls back to visitChildren. Operands are visited left to right
     * before any operator logic runs.
     */
    @Override
    public final Object accept(ParseTreeVisitor visitor) {
        try {
            // NaN is the shared default result: it is returned when the additive long path cannot
            // convert an operand, and when negation finds no conversion for its operand.
            Object obj = Double.NaN;
            switch (this.alternative) {
                case 0: {
                    // Additive alternative: both operands are evaluated first, then the operator
                    // text and the operand types pick one of the branches below, tried in a fixed
                    // order.
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object left = evaluatingVisitor.visit(getOperandAt(0));
                        Object right = evaluatingVisitor.visit(getOperandAt(1));
                        // In binary alternatives the children are left operand, operator token,
                        // right operand, so child 1 holds the operator text.
                        String operator = getChild(1).getText();
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        coil.a_2 converters = coil.a_2.t;
                        // Any branch that reports an error instead of returning leaves this
                        // labeled block, either by break or by falling off its end, and reaches
                        // the null assignment after it.
                        additive: {
                            JGOJsLiteVisitorDelegate.AdditiveExpression expression;
                            if (Objects.equals(operator, "+")) {
                                expression = JGOJsLiteVisitorDelegate.AdditiveExpression.ADD;
                            } else {
                                if (!Objects.equals(operator, "-")) {
                                    // An operator other than "+" or "-" is reported and not
                                    // evaluated further, so the expression's value is null unless
                                    // reportError throws.
                                    interpreter.reportError(new UnsupportedOperationException(
                                            "Unknown additive op: '" + operator + '\''));
                                    break additive;
                                }
                                expression = JGOJsLiteVisitorDelegate.AdditiveExpression.SUBTRACT;
                            }
                            // leftSequence is computed up front but only consulted after the Map
                            // and Set checks, so maps and sets never take the generic sequence
                            // path.
                            kotlin.sequences.Sequence leftSequence = coil.a_2.T(left);
                            if (left instanceof Map) {
                                // Only map + map is supported; Kotlin's MapsKt.plus lets the right
                                // map's entries replace the left's on equal keys, e.g. {a:1} +
                                // {a:2, b:3} gives {a:2, b:3}.
                                if (right instanceof Map && expression == JGOJsLiteVisitorDelegate.AdditiveExpression.ADD) {
                                    return kotlin.collections.MapsKt.plus((Map) left, (Map) right);
                                }
                                // Map minus anything, or map plus a non-map, is reported and ends
                                // with null.
                                interpreter.reportError(new UnsupportedOperationException(
                                        "Unknown additive op: '" + expression + "'"));
                            } else {
                                // Sets are checked before the general sequence case so the result
                                // stays a set with set semantics instead of becoming a list.
                                if (left instanceof Set) {
                                    kotlin.sequences.Sequence rightSequence = coil.a_2.T(right);
                                    // When coil.a_2.T gives nothing for the right side, the right
                                    // value is treated as one element: {1,2} + 3 gives {1,2,3} and
                                    // {1,2} - 2 gives {1}.
                                    if (rightSequence == null) {
                                        switch (expression) {
                                            case ADD:
                                                return kotlin.collections.SetsKt.plus((Set) left, right);
                                            case SUBTRACT:
                                                return kotlin.collections.SetsKt.minus((Set) left, right);
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                    }
                                    LinkedHashSet set;
                                    switch (expression) {
                                        case ADD: {
                                            Set leftSet = (Set) left;
                                            // The new set is sized for an expected count of twice
                                            // the left set's size, leaving room for the right
                                            // elements before the table grows.
                                            int capacity = kotlin.collections.MapsKt.mapCapacity(leftSet.size() * 2);
                                            set = new LinkedHashSet<>(capacity);
                                            set.addAll((Collection) leftSet);
                                            // Insertion order is kept: left elements first, then
                                            // right elements not already present, e.g. {1,2} +
                                            // [2,3] gives {1,2,3}.
                                            kotlin.collections.CollectionsKt.addAll(set, rightSequence);
                                            break;
                                        }
                                        case SUBTRACT: {
                                            Set leftSet = (Set) left;
                                            // The left set is copied, so the operand value is
                                            // never modified.
                                            set = new LinkedHashSet<>((Collection) leftSet);
                                            // The right sequence is turned into a list once so
                                            // removeAll can test it; each element found in that
                                            // list is removed from the copy.
                                            Collection removed = (Collection) kotlin.sequences.SequencesKt.toList(rightSequence);
                                            if (!removed.isEmpty()) {
                                                set.removeAll(removed);
                                            }
                                            break;
                                        }
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                    return set;
                                }
                                // Generic sequence case: the result is always a new List, whatever
                                // collection type the left value had.
                                if (leftSequence != null) {
                                    kotlin.sequences.Sequence rightSequence = coil.a_2.T(right);
                                    kotlin.sequences.Sequence resultSequence;
                                    if (rightSequence == null) {
                                        switch (expression) {
                                            case ADD:
                                                // A non-sequence right value is appended as a single
                                                // element, e.g. [1,2] + 3 gives [1,2,3].
                                                resultSequence = kotlin.sequences.SequencesKt.flatten((kotlin.sequences.Sequence) kotlin.sequences.SequencesKt.sequenceOf(
                                                        new kotlin.sequences.Sequence[]{leftSequence, kotlin.sequences.SequencesKt.sequenceOf(right)}));
                                                break;
                                            case SUBTRACT:
                                                // Kotlin's Sequence.minus(element) drops only the
                                                // first occurrence, so [1,2,1] - 1 gives [2,1].
                                                resultSequence = kotlin.sequences.SequencesKt.minus(leftSequence, right);
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                    } else {
                                        switch (expression) {
                                            case ADD:
                                                // Both sides are sequences: plus concatenates, e.g.
                                                // [1,2] + [3] gives [1,2,3].
                                                resultSequence = kotlin.sequences.SequencesKt.plus(leftSequence, rightSequence);
                                                break;
                                            case SUBTRACT:
                                                // minus with a sequence removes every occurrence of
                                                // each listed element, so [1,2,1,3] - [1] gives
                                                // [2,3].
                                                resultSequence = kotlin.sequences.SequencesKt.minus(leftSequence, rightSequence);
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                    }
                                    // The lazy result is materialized here.
                                    return kotlin.sequences.SequencesKt.toList(resultSequence);
                                }
                                // Money arithmetic runs when either side is a JGOTypedNumber; both
                                // sides are passed to converters.K, and a null from K counts as
                                // "no currency" for that side.
                                if (left instanceof JGOTypedNumber || right instanceof JGOTypedNumber) {
                                    JGOTypedNumber leftNumber = converters.K(left);
                                    JGOTypedNumber rightNumber = converters.K(right);
                                    // Currencies are compared only when both conversions succeed;
                                    // two different non-null currencies throw
                                    // IllegalArgumentException.
                                    if (!(leftNumber == null || rightNumber == null
                                            || Objects.equals(leftNumber.currency, rightNumber.currency))) {
                                        throw new IllegalArgumentException("Currencies must match when adding/subtracting");
                                    }
                                    CurrencyCode currency;
                                    // The left side's currency wins; the right side's is used only
                                    // when the left conversion gave null or had no currency.
                                    if (leftNumber == null || (currency = leftNumber.currency) == null) {
                                        if (rightNumber != null) {
                                            currency = rightNumber.currency;
                                        } else {
                                            currency = null;
                                        }
                                    }
                                    // With no currency from either side the operation throws
                                    // instead of producing an untyped number.
                                    if (currency == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    double leftAmount = ValueConverter.toDouble(left);
                                    double rightAmount = ValueConverter.toDouble(right);
                                    switch (expression) {
                                        case ADD: {
                                            Double amount = leftAmount + rightAmount;
                                            // The result is a new typed number with a double
                                            // amount in the chosen currency.
                                            return new JGOTypedNumber(amount, currency);
                                        }
                                        case SUBTRACT: {
                                            Double amount = leftAmount - rightAmount;
                                            return new JGOTypedNumber(amount, currency);
                                        }
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                                // Distance arithmetic is reached only when neither operand is a
                                // JGOTypedNumber; both sides go through converters.L.
                                if (left instanceof Distance || right instanceof Distance) {
                                    Distance leftDistance = converters.L(left);
                                    Distance rightDistance = converters.L(right);
                                    JGODistanceUnit unit;
                                    // Same choice rule as for currency: the left side's unit wins,
                                    // then the right side's, and no unit at all throws.
                                    if (leftDistance == null || (unit = leftDistance.unit) == null) {
                                        if (rightDistance != null) {
                                            unit = rightDistance.unit;
                                        } else {
                                            unit = null;
                                        }
                                    }
                                    if (unit == null) {
                                        throw new IllegalArgumentException("Required value was null.");
                                    }
                                    Number leftConverted;
                                    double leftAmount;
                                    if (leftDistance != null && (leftConverted = leftDistance.convertTo(unit).amount) != null) {
                                        leftAmount = leftConverted.doubleValue();
                                    } else {
                                        leftAmount = ValueConverter.toDouble(left);
                                    }
                                    Number rightConverted;
                                    double rightAmount;
                                    // The right distance is converted into the left's unit, so a
                                    // left value in unit A plus a right value in unit B gives a
                                    // result in unit A.
                                    if (rightDistance != null && (rightConverted = rightDistance.convertTo(unit).amount) != null) {
                                        rightAmount = rightConverted.doubleValue();
                                    } else {
                                        rightAmount = ValueConverter.toDouble(right);
                                    }
                                    switch (expression) {
                                        case ADD: {
                                            Double amount = leftAmount + rightAmount;
                                            // The result is a new Distance holding a double amount
                                            // in the chosen unit.
                                            return new Distance(amount, unit);
                                        }
                                        case SUBTRACT: {
                                            Double amount = leftAmount - rightAmount;
                                            return new Distance(amount, unit);
                                        }
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                                ExpressionOperators operators = interpreter.jsOperators;
                                // String concatenation applies only to "+", and only when at least
                                // one side is a String; "-" with a string falls through to the
                                // numeric checks.
                                if (expression == JGOJsLiteVisitorDelegate.AdditiveExpression.ADD
                                        && (left instanceof String || right instanceof String)) {
                                    // Both sides are rendered with toJsString, passing false as
                                    // its flag, and joined.
                                    return operators.toJsString(left, false) + operators.toJsString(right, false);
                                }
                                // Numeric promotion picks the widest type present: any Double
                                // gives double math, otherwise any Float gives float math,
                                // otherwise both sides are tried as longs.
                                if (left instanceof Number || right instanceof Number) {
                                    if (!(left instanceof Double) && !(right instanceof Double)) {
                                        if (!(left instanceof Float) && !(right instanceof Float)) {
                                            // Integer path: both operands must convert with
                                            // ValueConverter.toLong, e.g. 2L + 3L gives the Long
                                            // 5.
                                            Long leftLong = ValueConverter.toLong(left);
                                            if (leftLong != null) {
                                                long leftValue = leftLong;
                                                Long rightLong = ValueConverter.toLong(right);
                                                if (rightLong != null) {
                                                    long rightValue = rightLong;
                                                    long sum;
                                                    switch (expression) {
                                                        case ADD:
                                                            sum = leftValue + rightValue;
                                                            break;
                                                        case SUBTRACT:
                                                            sum = leftValue - rightValue;
                                                            break;
                                                        default:
                                                            throw new NoWhenBranchMatchedException();
                                                    }
                                                    return sum;
                                                }
                                            }
                                            // If either side does not convert to a long, the
                                            // result is the default NaN instead of an error.
                                            return obj;
                                        }
                                        // Float path: both sides go through
                                        // ExpressionOperators.toNumber and the result is a Float.
                                        float leftFloat = ExpressionOperators.toNumber(left);
                                        float rightFloat = ExpressionOperators.toNumber(right);
                                        float floatSum;
                                        switch (expression) {
                                            case ADD:
                                                floatSum = leftFloat + rightFloat;
                                                break;
                                            case SUBTRACT:
                                                floatSum = leftFloat - rightFloat;
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }
                                        return floatSum;
                                    }
                                    // Double path: e.g. 2L + 0.5 gives 2.5 as a Double.
                                    double leftDouble = ValueConverter.toDouble(left);
                                    double rightDouble = ValueConverter.toDouble(right);
                                    double doubleSum;
                                    switch (expression) {
                                        case ADD:
                                            doubleSum = leftDouble + rightDouble;
                                            break;
                                        case SUBTRACT:
                                            doubleSum = leftDouble - rightDouble;
                                            break;
                                        default:
                                            throw new NoWhenBranchMatchedException();
                                    }
                                    return doubleSum;
                                }
                                // No branch matched, e.g. two Booleans or a Boolean and null; the
                                // error is reported and the result becomes null.
                                interpreter.reportError(new UnsupportedOperationException(
                                        "Unknown additive op: '" + expression + "'"));
                            }
                        }
                        obj = null;
                    } else {
                        // Non-evaluating visitors just walk the children for this and every other
                        // alternative.
                        obj = visitor.visitChildren(this);
                    }
                    return obj;
                }
                case 1: {
                    // Call alternative: the callee is evaluated first, then each argument in
                    // source order.
                    Object result;
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object callee = evaluatingVisitor.visit(getOperand());
                        // The argument list is the JsRule2Context inside the JsRule1Context child;
                        // if it is absent, or it yields no argument contexts, the call gets an
                        // empty argument list.
                        ParserRuleContext argumentList = (JsRule2Context) getRuleContext(JsRule1Context.class, 0)
                                .getRuleContext(JsRule2Context.class, 0);
                        List argumentContexts;
                        List rawArgs;
                        if (argumentList != null
                                && (argumentContexts = argumentList.getRuleContexts(JsRule3Context.class)) != null) {
                            Iterable iterable = (Iterable) argumentContexts;
                            // Kotlin's collectionSizeOrDefault uses the list's size when it is a
                            // Collection and 10 otherwise, only to size the result list.
                            ArrayList evaluatedArgs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                            rawArgs = evaluatedArgs;
                            Iterator it = iterable.iterator();
                            while (it.hasNext()) {
                                ParserRuleContext argument = (JsRule3Context) it.next();
                                BaseRuleContext argumentExpression = argument.getRuleContext(BaseRuleContext.class, 0);
                                Object value = evaluatingVisitor.visit(argumentExpression);
                                // An argument is marked as spread when its context holds a token
                                // of type 37; the value itself is stored unchanged.
                                boolean isSpread = argument.getToken(37, 0) != null;
                                evaluatedArgs.add(new Argument(value, isSpread));
                            }
                        } else {
                            rawArgs = EmptyList.INSTANCE;
                        }
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        // The callee receives the list produced by expandSpreads from these
                        // Argument wrappers, never the raw wrappers.
                        List args = JsLiteVisitorDelegate.expandSpreads(rawArgs);
                        if (callee instanceof JsCallable) {
                            try {
                                // The callable is invoked with the interpreter's shared context
                                // and the expanded arguments.
                                return ((JsCallable) callee).call(interpreter.context, args);
                            } catch (IllegalArgumentException e) {
                                interpreter.fail("^" + callee + ": " + e.getMessage());
                            } catch (Exception e) {
                                interpreter.reportError(new RuntimeException("Error invoking " + callee, e));
                            }
                        } else {
                            // Any non-callable value, including null, is rejected as an unknown
                            // function.
                            interpreter.fail("Unknown function: " + callee);
                        }
                        // Every failure path above ends with a null result, should fail or
                        // reportError return.
                        result = null;
                    } else {
                        result = visitor.visitChildren(this);
                    }
                    return result;
                }
                // Alternative 2 has no evaluation of its own: both kinds of visitor just visit the
                // children.
                case 2:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        return ((JsLiteBaseVisitor) visitor).visitChildren(this);
                    }
                    return visitor.visitChildren(this);
                // Function-literal alternative: it builds a callable value and does not evaluate
                // the body here.
                case 3: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        // 43 is the Identifier token type
                        List<TerminalNode> tokens = getRuleContext(JsRuleContext6.class, 0)
                                .getRuleContext(JsRuleContext7.class, 0)
                                .getTokens(43);
                        Iterable<TerminalNode> iterable = tokens;
                        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator<TerminalNode> it = iterable.iterator();
                        while (it.hasNext()) {
                            // Each parameter name is the Identifier token's text, taken through
                            // TerminalNode.toString, and kept in source order.
                            arrayList.add(it.next().toString());
                        }
                        // The body is the first BaseRuleContext under the JsRuleContext8 child; it
                        // stays unevaluated until the callable runs it.
                        BaseRuleContext body = getRuleContext(JsRuleContext6.class, 0)
                                .getRuleContext(JsRuleContext8.class, 0)
                                .getRuleContext(BaseRuleContext.class, 0);
                        // The callable keeps this evaluating visitor together with the parameter
                        // names and the body context.
                        return new ParameterizedJsCallable(evaluatingVisitor, arrayList, body);
                    }
                    return visitor.visitChildren(this);
                }
                // Alternatives 4 to 8 cannot be evaluated: an evaluating visitor gets
                // UnsupportedOperationException, while other visitors still walk the children.
                case 4:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        throw new UnsupportedOperationException("visitBitAndExpression");
                    }
                    return visitor.visitChildren(this);
                case 5:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        throw new UnsupportedOperationException("visitBitNotExpression");
                    }
                    return visitor.visitChildren(this);
                case 6:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        throw new UnsupportedOperationException("visitBitAndExpression");
                    }
                    return visitor.visitChildren(this);
                case 7:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        throw new UnsupportedOperationException("visitBitShiftExpression");
                    }
                    return visitor.visitChildren(this);
                case 8:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        throw new UnsupportedOperationException("visitBitXOrExpression");
                    }
                    return visitor.visitChildren(this);
                // Equality alternative: the operator text is handed to equalsWithOperator along
                // with both values.
                case 9: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object left = evaluatingVisitor.visit(getOperandAt(0));
                        Object right = evaluatingVisitor.visit(getOperandAt(1));
                        String operator = getChild(1).getText();
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        try {
                            return interpreter.jsOperators.equalsWithOperator(left, operator, right);
                        } catch (IllegalArgumentException e) {
                            // An IllegalArgumentException from the equality check is reported and
                            // the expression yields null instead of throwing.
                            interpreter.reportError(e);
                            return null;
                        }
                    }
                    return visitor.visitChildren(this);
                }
                // Identifier alternative: the name is the text of the Identifier token.
                case 10: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        String identifier = getToken(43, 0).toString();
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        JsLocals locals = evaluatingVisitor.locals;
                        // Locals are consulted first, so a local variable shadows a global of the
                        // same name.
                        Object value = locals.variables.get(identifier);
                        // A missing local and a local holding null look the same here, and both
                        // fall through to the global lookup.
                        if (value == null) {
                            try {
                                return interpreter.treeObjectLookup.getStaticMember(interpreter.context, identifier);
                            } catch (JGOJsLookupError e) {
                                // A failed global lookup is rethrown as a new error naming the
                                // identifier; the original error is not attached.
                                throw new JGOJsLookupError("Global identifier '" + identifier + "' is not defined");
                            }
                        }
                        return value;
                    }
                    return visitor.visitChildren(this);
                }
                // Literal alternative: it tries a numeric literal, then a string token (type 44),
                // then a boolean token (type 39), in that order.
                case 11: {
                    Object result;
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        JsRule10Context numericLiteral = getRuleContext(JsRule9Context.class, 0)
                                .getRuleContext(JsRule10Context.class, 0);
                        if (numericLiteral != null) {
                            // Numeric literals are evaluated by visiting their own context, so the
                            // number type depends on that visit.
                            result = evaluatingVisitor.visit(numericLiteral);
                        } else {
                            ParseTree stringToken = getRuleContext(JsRule9Context.class, 0).getToken(44, 0);
                            if (stringToken != null) {
                                // A string literal's value is whatever unescapeString makes of the
                                // token's full text.
                                result = JsLiteVisitorDelegate.unescapeString(stringToken.getText());
                            } else {
                                ParseTree booleanToken = getRuleContext(JsRule9Context.class, 0).getToken(39, 0);
                                if (booleanToken != null) {
                                    // Only the exact texts "true" and "false" become Booleans; any
                                    // other text in that token yields null.
                                    String text = booleanToken.getText();
                                    if (Objects.equals("true", text)) {
                                        return Boolean.TRUE;
                                    }
                                    if (Objects.equals("false", text)) {
                                        return Boolean.FALSE;
                                    }
                                } else {
                                    // Any remaining literal kind, including a token of type 38,
                                    // evaluates to null.
                                    getRuleContext(JsRule9Context.class, 0).getToken(38, 0);
                                }
                                result = null;
                            }
                        }
                    } else {
                        result = visitor.visitChildren(this);
                    }
                    return result;
                }
                // Logical-and alternative: it returns right when left is truthy, else left. Both
                // operands are visited before the test, so the right side's side effects happen
                // even when left is falsy.
                case 12: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object left = evaluatingVisitor.visit(getOperandAt(0));
                        Object right = evaluatingVisitor.visit(getOperandAt(1));
                        return evaluatingVisitor.interpreter.jsOperators.isTruthy(left)
                                ? right
                                : left;
                    }
                    return visitor.visitChildren(this);
                }
                // Logical-or alternative: it returns left when truthy, else right; as with and,
                // both operands are always evaluated first.
                case 13: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object left = evaluatingVisitor.visit(getOperandAt(0));
                        Object right = evaluatingVisitor.visit(getOperandAt(1));
                        return evaluatingVisitor.interpreter.jsOperators.isTruthy(left)
                                ? left
                                : right;
                    }
                    return visitor.visitChildren(this);
                }
                // Alternative 14 is handed to the visitor's visitExpression method instead of
                // being evaluated inline.
                case 14:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        return ((JsLiteBaseVisitor) visitor).visitExpression(this);
                    }
                    return visitor.visitChildren(this);
                // Index alternative: the target is evaluated first, then the index list.
                case 15: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object target = evaluatingVisitor.visit(getOperand());
                        SingleExpressionListContext indexContext = getRuleContext(SingleExpressionListContext.class, 0);
                        Object indexes = evaluatingVisitor.visit(indexContext);
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        // The index list must produce a sequence through coil.a_2.T; any other
                        // result throws the "expected index sequence" error below.
                        kotlin.sequences.Sequence indexSequence = coil.a_2.T(indexes);
                        if (indexSequence != null) {
                            List indexList = kotlin.sequences.SequencesKt.toList(indexSequence);
                            if (indexList != null) {
                                // Exactly one index is accepted; a[1, 2] or an empty index list
                                // throws.
                                if (indexList.size() != 1) {
                                    throw new UnsupportedOperationException(
                                            "visitMemberIndexExpression expecting 1 index but got " + indexList.size());
                                }
                                Object index = indexList.get(0);
                                // A null target throws at once rather than being reported,
                                // matching JavaScript's message for reading a property of null.
                                if (target == null) {
                                    throw new JGOJsLookupError("Cannot read properties of null (reading '" + index + "')");
                                }
                                // The member key is the index's string form, so a Long 0 looks up
                                // "0" while a Double 1.0 looks up "1.0".
                                String key = String.valueOf(index);
                                try {
                                    // lets the compiler accept catching the undeclared lookup error below
                                    if (false) {
                                        throw (JGOJsLookupError) null;
                                    }
                                    return interpreter.treeObjectLookup.getMember(target, key, interpreter.context);
                                } catch (JGOJsLookupError e) {
                                    // A missing member is reported with the key and target and
                                    // yields null instead of propagating the lookup error.
                                    interpreter.reportError(new JGOJsLookupError("Index '" + key + "' not found on " + target));
                                    return null;
                                }
                            }
                        }
                        throw new UnsupportedOperationException(
                                "visitMemberIndexExpression expected index sequence but got " + indexes);
                    }
                    return visitor.visitChildren(this);
                }
                // Multiplicative alternative: the branches are tried in order, with Measurement on
                // the left, then JGOTypedNumber on the right, then Distance on the right, then
                // Double or String, then Float, then long.
                case 16: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object left = evaluatingVisitor.visit(getOperandAt(0));
                        Object right = evaluatingVisitor.visit(getOperandAt(1));
                        String operator = getChild(1).getText();
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        // A Measurement on the left delegates to its div, times or mod with the
                        // right side converted to double.
                        if (left instanceof Measurement) {
                            double factor = ValueConverter.toDouble(right);
                            // 65535 marks "no recognised operator" until one of the checks below
                            // sets op.
                            char op = 65535;
                            // A one-character string hashes to its character's code, so each case
                            // narrows by hash and then confirms with equals.
                            switch (operator.hashCode()) {
                                case 37:
                                    if (operator.equals("%")) {
                                        op = 3;
                                    }
                                    break;
                                case 42:
                                    if (operator.equals("*")) {
                                        op = 1;
                                    }
                                    break;
                                case 47:
                                    if (operator.equals("/")) {
                                        op = 0;
                                    }
                                    break;
                            }
                            if (op == 0) {
                                return ((Measurement) left).div(factor);
                            }
                            if (op == 1) {
                                return ((Measurement) left).times(factor);
                            }
                            if (op == 3) {
                                return ((Measurement) left).mod(factor);
                            }
                            // In this branch an unknown operator throws, unlike the long branch at
                            // the end, which reports it and yields null.
                            throw new UnsupportedOperationException(
                                    "Unknown multiplicative op: '" + operator + '\'');
                        }
                        // A typed number on the right keeps its currency, and the left side is
                        // converted to double, e.g. 3 * (2 USD) gives 6 USD.
                        if (right instanceof JGOTypedNumber) {
                            double leftValue = ValueConverter.toDouble(left);
                            JGOTypedNumber typedNumber = (JGOTypedNumber) right;
                            double rightValue = typedNumber.value.doubleValue();
                            char op = 65535;
                            switch (operator.hashCode()) {
                                case 37:
                                    if (operator.equals("%")) {
                                        op = 3;
                                    }
                                    break;
                                case 42:
                                    if (operator.equals("*")) {
                                        op = 1;
                                    }
                                    break;
                                case 47:
                                    if (operator.equals("/")) {
                                        op = 0;
                                    }
                                    break;
                            }
                            Double amount;
                            if (op == 0) {
                                amount = leftValue / rightValue;
                            } else if (op == 1) {
                                amount = leftValue * rightValue;
                            } else if (op == 3) {
                                amount = leftValue % rightValue;
                            } else {
                                throw new UnsupportedOperationException(
                                        "Unknown multiplicative op: '" + operator + '\'');
                            }
                            // The result currency always comes from the right operand; the left
                            // operand's currency, if any, is not consulted.
                            return new JGOTypedNumber(amount, typedNumber.currency);
                        }
                        // A Distance on the right keeps its unit while its amount is combined with
                        // the left value converted to double.
                        if (right instanceof Distance) {
                            double leftValue = ValueConverter.toDouble(left);
                            Distance distance = (Distance) right;
                            double rightValue = distance.amount.doubleValue();
                            char op = 65535;
                            switch (operator.hashCode()) {
                                case 37:
                                    if (operator.equals("%")) {
                                        op = 3;
                                    }
                                    break;
                                case 42:
                                    if (operator.equals("*")) {
                                        op = 1;
                                    }
                                    break;
                                case 47:
                                    if (operator.equals("/")) {
                                        op = 0;
                                    }
                                    break;
                            }
                            Double amount;
                            if (op == 0) {
                                amount = leftValue / rightValue;
                            } else if (op == 1) {
                                amount = leftValue * rightValue;
                            } else if (op == 3) {
                                amount = leftValue % rightValue;
                            } else {
                                throw new UnsupportedOperationException(
                                        "Unknown multiplicative op: '" + operator + '\'');
                            }
                            return new Distance(amount, distance.unit);
                        }
                        if (left instanceof Double || right instanceof Double || left instanceof String || right instanceof String) {
                            double leftValue = ValueConverter.toDouble(left);
                            double rightValue = ValueConverter.toDouble(right);
                            char op = 65535;
                            switch (operator.hashCode()) {
                                case 37:
                                    if (operator.equals("%")) {
                                        op = 3;
                                    }
                                    break;
                                case 42:
                                    if (operator.equals("*")) {
                                        op = 1;
                                    }
                                    break;
                                case 47:
                                    if (operator.equals("/")) {
                                        op = 0;
                                    }
                                    break;
                            }
                            if (op == 0) {
                                return Double.valueOf(leftValue / rightValue);
                            }
                            if (op == 1) {
                                return Double.valueOf(leftValue * rightValue);
                            }
                            if (op == 3) {
                                return Double.valueOf(leftValue % rightValue);
                            }
                            throw new UnsupportedOperationException(
                                    "Unknown multiplicative op: '" + operator + '\'');
                        }
                        // Float arithmetic is used when neither side is a Double or String but at
                        // least one is a Float.
                        if (left instanceof Float || right instanceof Float) {
                            float leftValue = ExpressionOperators.toNumber(left);
                            float rightValue = ExpressionOperators.toNumber(right);
                            char op = 65535;
                            switch (operator.hashCode()) {
                                case 37:
                                    if (operator.equals("%")) {
                                        op = 3;
                                    }
                                    break;
                                case 42:
                                    if (operator.equals("*")) {
                                        op = 1;
                                    }
                                    break;
                                case 47:
                                    if (operator.equals("/")) {
                                        op = 0;
                                    }
                                    break;
                            }
                            if (op == 0) {
                                return Float.valueOf(leftValue / rightValue);
                            }
                            if (op == 1) {
                                return Float.valueOf(leftValue * rightValue);
                            }
                            if (op == 3) {
                                return Float.valueOf(leftValue % rightValue);
                            }
                            throw new UnsupportedOperationException(
                                    "Unknown multiplicative op: '" + operator + '\'');
                        }
                        // Long path: both operands must convert with toLong; otherwise the result
                        // is NaN.
                        Long leftLong = ValueConverter.toLong(left);
                        if (leftLong != null) {
                            long longValue = leftLong.longValue();
                            Long rightLong = ValueConverter.toLong(right);
                            if (rightLong != null) {
                                long longValue2 = rightLong.longValue();
                                char op = 65535;
                                switch (operator.hashCode()) {
                                    case 37:
                                        if (operator.equals("%")) {
                                            op = 3;
                                        }
                                        break;
                                    case 42:
                                        if (operator.equals("*")) {
                                            op = 1;
                                        }
                                        break;
                                    case 47:
                                        if (operator.equals("/")) {
                                            op = 0;
                                        }
                                        break;
                                }
                                if (op == 0) {
                                    // Division always yields a Double, even for whole results: 7 /
                                    // 2 gives 3.5 and 6 / 3 gives 2.0.
                                    return Double.valueOf((double) longValue / longValue2);
                                }
                                if (op == 1) {
                                    // Multiplication stays a Long: 7 * 2 gives 14.
                                    return Long.valueOf(longValue * longValue2);
                                }
                                if (op == 3) {
                                    // Remainder stays a Long: 7 % 2 gives 1, and a zero right
                                    // operand makes Java throw ArithmeticException, which the
                                    // outer catch rethrows.
                                    return Long.valueOf(longValue % longValue2);
                                }
                                // In the long path an unrecognised operator is reported and the
                                // expression yields null.
                                interpreter.reportError(new UnsupportedOperationException(
                                        "Unknown multiplicative op: '" + operator + '\''));
                                return null;
                            }
                            return Double.NaN;
                        }
                        return Double.NaN;
                    }
                    return visitor.visitChildren(this);
                }
                // Logical-not alternative: it always returns a Boolean, the negation of the
                // operand's truthiness.
                case 17: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object operand = evaluatingVisitor.visit(getOperand());
                        return Boolean.valueOf(!evaluatingVisitor.interpreter.jsOperators.isTruthy(operand));
                    }
                    return visitor.visitChildren(this);
                }
                // Alternative 18, like 2, just visits the children with either kind of visitor.
                case 18:
                    if (visitor instanceof JsLiteBaseVisitor) {
                        return ((JsLiteBaseVisitor) visitor).visitChildren(this);
                    }
                    return visitor.visitChildren(this);
                // Alternative 19 returns its single operand's value unchanged.
                case 19: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        return evaluatingVisitor.visit(getOperand());
                    }
                    return visitor.visitChildren(this);
                }
                // Comparison alternative: the operator text and both values go to compareValues;
                // an IllegalArgumentException is reported and gives null.
                case 20: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object left = evaluatingVisitor.visit(getOperandAt(0));
                        Object right = evaluatingVisitor.visit(getOperandAt(1));
                        String operator = getChild(1).getText();
                        JsLiteVisitorDelegate interpreter = evaluatingVisitor.interpreter;
                        try {
                            return interpreter.jsOperators.compareValues(left, operator, right);
                        } catch (IllegalArgumentException e) {
                            interpreter.reportError(e);
                            return null;
                        }
                    }
                    return visitor.visitChildren(this);
                }
                // Negation alternative: the boxed type of the operand is kept for Double, Long,
                // Float and Integer.
                case 21: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object operand = evaluatingVisitor.visit(getOperand());
                        if (operand instanceof Double) {
                            obj = Double.valueOf(-((Number) operand).doubleValue());
                        } else if (operand instanceof Long) {
                            obj = Long.valueOf(-((Number) operand).longValue());
                        } else if (operand instanceof Float) {
                            obj = Float.valueOf(-((Number) operand).floatValue());
                        } else if (operand instanceof Integer) {
                            obj = Integer.valueOf(-((Number) operand).intValue());
                        } else if (operand instanceof Boolean) {
                            // A Boolean becomes an Integer: true gives -1 and false gives 0.
                            obj = Integer.valueOf(-(((Boolean) operand).booleanValue() ? 1 : 0));
                        } else if (operand instanceof Measurement) {
                            obj = ((Measurement) operand).negate();
                        } else {
                            // Other values are tried through coil.a_2.M; when that gives null, the
                            // result stays the default NaN.
                            Double converted = coil.a_2.M(operand);
                            if (converted != null) {
                                obj = Double.valueOf(-converted.doubleValue());
                            }
                        }
                        return obj;
                    }
                    return visitor.visitChildren(this);
                }
                // Any other alternative returns Numbers and Measurements unchanged and converts
                // everything else through coil.a_2.M, with NaN when that gives null.
                default: {
                    if (visitor instanceof JsLiteBaseVisitor) {
                        EvaluatingVisitor evaluatingVisitor = (EvaluatingVisitor) ((JsLiteBaseVisitor) visitor);
                        Object value = evaluatingVisitor.visit(getOperand());
                        if (!(value instanceof Number) && !(value instanceof Measurement)) {
                            Double converted = coil.a_2.M(value);
                            value = converted != null ? converted.doubleValue() : Double.NaN;
                        }
                        return value;
                    }
                    return visitor.visitChildren(this);
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable raised while evaluating, including checked lookup errors and
            // exceptions from nested visits, is rethrown as it is; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the first BaseRuleContext child, which is the single operand for every alternative
     * that uses this getter.
     */
    public final BaseRuleContext getOperand() {
        switch (this.alternative) {
            case 1:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
            case 14:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
            case 15:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
            case 17:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
            case 19:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
            case 21:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
            default:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, 0);
        }
    }

    /**
     * Returns the i-th BaseRuleContext child, counting from 0, for any alternative. Binary
     * alternatives use 0 for the left operand and 1 for the right one, which sit on either side of
     * the operator token.
     */
    public final BaseRuleContext getOperandAt(int i) {
        switch (this.alternative) {
            case 0:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, i);
            case 9:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, i);
            case 12:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, i);
            case 13:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, i);
            case 16:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, i);
            default:
                return (BaseRuleContext) getRuleContext(BaseRuleContext.class, i);
        }
    }

    /**
     * Listeners receive no enter or exit callbacks for this node; both methods do nothing.
     */
    @Override
    public final void enterRule(ParseTreeListener listener) {}

    @Override
    public final void exitRule(ParseTreeListener listener) {}

    // Rethrows checked exceptions (such as JGOJsLookupError) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so the
        // original throwable escapes unwrapped and unchanged; the RuntimeException return type
        // exists only so callers can write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
