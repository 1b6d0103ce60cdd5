/*
 * Builds ANTLR rule contexts by hand-written recursive descent. Each parse call makes a fresh Run,
 * which lexes the whole text up front. Run then descends from program to singleExpression, through
 * the binary levels taken from BINARY_OPERATORS (loosest first), then to unary, postfix and
 * primary. Every rule opens its node with start or alternative, attaches sub-rules with add and
 * tokens with match, and closes it with stop, so a node's start and stop tokens bound exactly what
 * it consumed. Only match advances the token stream. Every failure, from the lexer or from a rule,
 * is thrown as a ParseCancellationException naming the line and column of the offending token.
 */
package parser;

import app.util.ExpressionParser;
import app.util.ParsedExpression;
import com.calreren.sdk.jslite.BaseRuleContext;
import com.calreren.sdk.jslite.ExpressionAlternativeContext;
import com.calreren.sdk.jslite.JsLabeledRuleContext;
import com.calreren.sdk.jslite.JsRule10Context;
import com.calreren.sdk.jslite.JsRule16Context;
import com.calreren.sdk.jslite.JsRule1Context;
import com.calreren.sdk.jslite.JsRule2Context;
import com.calreren.sdk.jslite.JsRule3Context;
import com.calreren.sdk.jslite.JsRule9Context;
import com.calreren.sdk.jslite.JsRuleContext6;
import com.calreren.sdk.jslite.JsRuleContext7;
import com.calreren.sdk.jslite.JsRuleContext8;
import com.calreren.sdk.jslite.LiteralContext;
import com.calreren.sdk.jslite.ParameterRuleContext;
import com.calreren.sdk.jslite.SingleExpressionListContext;
import com.calreren.sdk.jslite.StatementRuleContext;
import com.calreren.sdk.jslite.TernaryExpressionContext;
import com.calreren.sdk.jslite.WrappedRuleContext;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.TerminalNodeImpl;

/**
 * Parses jslite text into the parse tree that the evaluator walks. JsLiteLexer supplies the
 * tokens; each rule below builds its context class, whose getRuleIndex is the rule's number.
 * A lexical or syntax error throws ParseCancellationException with its position.
 */
public final class JsLiteParser implements ExpressionParser {
    /**
     * Rule numbers equal positions in ruleNames, e.g. RULE_literal is 9 and ruleNames[9] is
     * "literal".
     */
    public static final int RULE_program = 0, RULE_arguments = 1, RULE_argumentList = 2, RULE_argument = 3,
            RULE_expressionSequence = 4, RULE_singleExpression = 5, RULE_functionLiteral = 6,
            RULE_formalParameterList = 7, RULE_functionBody = 8, RULE_literal = 9, RULE_numericLiteral = 10,
            RULE_arrayLiteral = 11, RULE_objectLiteral = 12, RULE_propertyAssignments = 13,
            RULE_propertyAssignment = 14, RULE_propertyName = 15, RULE_identifierName = 16;

    /**
     * Indexed by the RULE_ constants, so the two lists must be reordered together.
     */
    public static final String[] ruleNames = {
            "program", "arguments", "argumentList", "argument", "expressionSequence", "singleExpression",
            "functionLiteral", "formalParameterList", "functionBody", "literal", "numericLiteral",
            "arrayLiteral", "objectLiteral", "propertyAssignments", "propertyAssignment", "propertyName",
            "identifierName"
    };

    // The alternatives of singleExpression, numbered as ExpressionAlternativeContext switches on them.
    static final int ADDITIVE = 0, ARGUMENTS = 1, ARRAY_LITERAL = 2, FUNCTION = 3, BIT_AND = 4, BIT_NOT = 5,
            BIT_OR = 6, BIT_SHIFT = 7, BIT_XOR = 8, EQUALITY = 9, IDENTIFIER = 10, LITERAL = 11,
            LOGICAL_AND = 12, LOGICAL_OR = 13, MEMBER_DOT = 14, MEMBER_INDEX = 15, MULTIPLICATIVE = 16,
            NOT = 17, OBJECT_LITERAL = 18, PARENTHESIZED = 19, RELATIONAL = 20, UNARY_MINUS = 21,
            UNARY_PLUS = 22;

    // Binary operators from the loosest to the tightest binding, with the alternative each builds.
    private static final int[][] BINARY_OPERATORS = {
            {JsLiteLexer.Or},
            {JsLiteLexer.And},
            {JsLiteLexer.BitOr},
            {JsLiteLexer.BitXOr},
            {JsLiteLexer.BitAnd},
            {JsLiteLexer.Equals_, JsLiteLexer.NotEquals, JsLiteLexer.IdentityEquals, JsLiteLexer.IdentityNotEquals},
            {JsLiteLexer.LessThan, JsLiteLexer.MoreThan, JsLiteLexer.LessThanEquals, JsLiteLexer.GreaterThanEquals},
            {JsLiteLexer.LeftShiftArithmetic, JsLiteLexer.RightShiftArithmetic, JsLiteLexer.RightShiftLogical},
            {JsLiteLexer.Plus, JsLiteLexer.Minus},
            {JsLiteLexer.Multiply, JsLiteLexer.Divide, JsLiteLexer.Modulus},
    };
    /**
     * Parallel to BINARY_OPERATORS: entry i is the alternative built for an operator of level i,
     * so level 8 (+, -) builds ADDITIVE; both arrays must keep the same length and order.
     */
    private static final int[] BINARY_ALTERNATIVES = {
            LOGICAL_OR, LOGICAL_AND, BIT_OR, BIT_XOR, BIT_AND, EQUALITY, RELATIONAL, BIT_SHIFT, ADDITIVE, MULTIPLICATIVE
    };

    // Turns the lexer's reports into exceptions, so bad input stops the parse.
    private static final BaseErrorListener THROWING = new BaseErrorListener() {
        // Called during tokens.fill() in the Run constructor, so a bad character aborts the parse
        // before any rule runs; the message has the same "line L:C msg" shape as Run.error.
        @Override
        public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int column,
                String msg, RecognitionException e) {
            throw new ParseCancellationException("line " + line + ":" + column + " " + msg);
        }
    };

    /**
     * Parses the whole text as one expression. The tree root is the program context, whose single
     * expression child is what evaluation visits.
     */
    public ParsedExpression parse(String text) {
        // A new Run per call keeps parses independent; the only state shared between them is the
        // static tables and the stateless THROWING listener.
        return new ParsedExpression(new Run(text).program(), text);
    }

    /** The state of one parse: the token stream and its position. */
    private static final class Run {
        /**
         * Read ahead with LA and LT; only match moves the position.
         */
        private final CommonTokenStream tokens;

        Run(String text) {
            JsLiteLexer lexer = new JsLiteLexer(CharStreams.fromString(text));
            // Drops the lexer's default listeners, so errors come out only as exceptions thrown by
            // THROWING.
            lexer.removeErrorListeners();
            lexer.addErrorListener(THROWING);
            tokens = new CommonTokenStream(lexer);
            // Lexes all input now, so isArrowFunction can look any number of tokens ahead, and
            // lexer errors surface from this constructor.
            tokens.fill();
        }

        // program: singleExpression EOF
        LiteralContext program() {
            LiteralContext ctx = new LiteralContext(null, -1, 2);
            ctx.start = tokens.LT(1);
            add(ctx, singleExpression());
            // Trailing input fails here: "a b" parses a, then sees 'b' where EOF is required and
            // reports extraneous input 'b'.
            match(ctx, Token.EOF);
            return stop(ctx);
        }

        // arguments: '(' argumentList? ')'
        JsRule1Context arguments() {
            JsRule1Context ctx = start(new JsRule1Context());
            match(ctx, JsLiteLexer.OpenParen);
            // "()" gives a context holding only the two parenthesis tokens, with no argumentList
            // child.
            if (la(1) != JsLiteLexer.CloseParen) {
                add(ctx, argumentList());
            }
            match(ctx, JsLiteLexer.CloseParen);
            return stop(ctx);
        }

        // argumentList: argument (',' argument)*; also the element list of an array literal
        JsRule2Context argumentList() {
            JsRule2Context ctx = start(new JsRule2Context());
            add(ctx, argument());
            // A trailing comma, as in f(a,), fails: after the comma, argument() needs an
            // expression, and primary() throws "no viable alternative" at ')'.
            while (la(1) == JsLiteLexer.Comma) {
                match(ctx, JsLiteLexer.Comma);
                add(ctx, argument());
            }
            return stop(ctx);
        }

        // argument: '...'? singleExpression
        JsRule3Context argument() {
            JsRule3Context ctx = start(new JsRule3Context());
            // When a spread is present, its token is the first child, before the expression.
            if (la(1) == JsLiteLexer.Ellipsis) {
                match(ctx, JsLiteLexer.Ellipsis);
            }
            add(ctx, singleExpression());
            return stop(ctx);
        }

        // expressionSequence: singleExpression (',' singleExpression)*
        SingleExpressionListContext expressionSequence() {
            // Used for the index in a[i], so a[1, 2] parses as a sequence of two expressions.
            SingleExpressionListContext ctx = start(new SingleExpressionListContext());
            add(ctx, singleExpression());
            while (la(1) == JsLiteLexer.Comma) {
                match(ctx, JsLiteLexer.Comma);
                add(ctx, singleExpression());
            }
            return stop(ctx);
        }

        // singleExpression: an arrow function, or a condition with an optional `? :` (right
        // associative, so a ? b : c ? d : e is a ? b : (c ? d : e))
        BaseRuleContext singleExpression() {
            // Checked first because "(x) => x" and "(x)" begin alike; isArrowFunction looks past
            // the parentheses to decide.
            if (isArrowFunction()) {
                ExpressionAlternativeContext ctx = alternative(FUNCTION);
                add(ctx, functionLiteral());
                return stop(ctx);
            }
            // The ternary sits above every binary level, so in "a || b ? c : d" the condition is a
            // || b.
            BaseRuleContext condition = binary(0);
            if (la(1) != JsLiteLexer.QuestionMark) {
                return condition;
            }
            // The ternary node wraps a bare base whose start is the condition's first token, so
            // its span covers the whole of "a ? b : c".
            BaseRuleContext base = new BaseRuleContext();
            base.start = condition.start;
            TernaryExpressionContext ctx = new TernaryExpressionContext(base);
            add(ctx, condition);
            match(ctx, JsLiteLexer.QuestionMark);
            add(ctx, singleExpression());
            match(ctx, JsLiteLexer.Colon);
            // Recursing into singleExpression for the else branch is what nests "c ? d : e" inside
            // the outer ternary; both branches may also be arrow functions.
            add(ctx, singleExpression());
            return stop(ctx);
        }

        // Left-associative binary operators: left (op right)*, level 0 binding loosest.
        private BaseRuleContext binary(int level) {
            // Past the last of the ten levels, the operands are unary expressions.
            if (level == BINARY_OPERATORS.length) {
                return unary();
            }
            // Each operator wraps everything built so far as its left child, so "a - b - c"
            // becomes ADDITIVE(ADDITIVE(a, -, b), -, c).
            BaseRuleContext left = binary(level + 1);
            while (isOneOf(la(1), BINARY_OPERATORS[level])) {
                ExpressionAlternativeContext ctx = alternative(BINARY_ALTERNATIVES[level]);
                // alternative() took the operator as its start token, so the start is moved back
                // to the left operand's first token.
                ctx.start = left.start;
                add(ctx, left);
                // Matching la(1) against itself cannot fail; it only records the operator token as
                // the middle child.
                match(ctx, la(1));
                add(ctx, binary(level + 1));
                left = stop(ctx);
            }
            return left;
        }

        // Prefix + - ! ~, then member access and calls.
        private BaseRuleContext unary() {
            // Prefix operators nest by recursion, so "- -x" is UNARY_MINUS around UNARY_MINUS;
            // postfix binds tighter, so "-a.b" negates the whole a.b.
            int alternative;
            switch (la(1)) {
                case JsLiteLexer.Plus:
                    alternative = UNARY_PLUS;
                    break;
                case JsLiteLexer.Minus:
                    alternative = UNARY_MINUS;
                    break;
                case JsLiteLexer.Not:
                    alternative = NOT;
                    break;
                case JsLiteLexer.BitNot:
                    alternative = BIT_NOT;
                    break;
                default:
                    return postfix();
            }
            ExpressionAlternativeContext ctx = alternative(alternative);
            match(ctx, la(1));
            add(ctx, unary());
            return stop(ctx);
        }

        // a.b, a[i] and a(args), applied left to right.
        private BaseRuleContext postfix() {
            // Each suffix wraps the expression so far, so "a.b(c)[0]" builds
            // MEMBER_INDEX(ARGUMENTS(MEMBER_DOT(a, b), (c)), 0).
            BaseRuleContext expression = primary();
            while (true) {
                ExpressionAlternativeContext ctx;
                switch (la(1)) {
                    case JsLiteLexer.Dot:
                        ctx = alternative(MEMBER_DOT);
                        ctx.start = expression.start;
                        add(ctx, expression);
                        match(ctx, JsLiteLexer.Dot);
                        // Only an Identifier token may follow the dot, since identifierName
                        // matches nothing else.
                        add(ctx, identifierName());
                        break;
                    case JsLiteLexer.OpenBracket:
                        ctx = alternative(MEMBER_INDEX);
                        ctx.start = expression.start;
                        add(ctx, expression);
                        match(ctx, JsLiteLexer.OpenBracket);
                        add(ctx, expressionSequence());
                        match(ctx, JsLiteLexer.CloseBracket);
                        break;
                    case JsLiteLexer.OpenParen:
                        ctx = alternative(ARGUMENTS);
                        ctx.start = expression.start;
                        add(ctx, expression);
                        // The call's parentheses belong to the arguments child, not to this node.
                        add(ctx, arguments());
                        break;
                    default:
                        return expression;
                }
                expression = stop(ctx);
            }
        }

        private BaseRuleContext primary() {
            ExpressionAlternativeContext ctx;
            // The next token alone picks the alternative, with no backtracking; the numeric token
            // types listed here must match those numericLiteral accepts.
            switch (la(1)) {
                case JsLiteLexer.NullLiteral:
                case JsLiteLexer.BooleanLiteral:
                case JsLiteLexer.StringLiteral:
                case JsLiteLexer.DecimalLiteral:
                case JsLiteLexer.HexIntegerLiteral:
                case JsLiteLexer.OctalIntegerLiteral:
                    ctx = alternative(LITERAL);
                    add(ctx, literal());
                    break;
                case JsLiteLexer.Identifier:
                    ctx = alternative(IDENTIFIER);
                    match(ctx, JsLiteLexer.Identifier);
                    break;
                case JsLiteLexer.OpenBracket:
                    ctx = alternative(ARRAY_LITERAL);
                    add(ctx, arrayLiteral());
                    break;
                case JsLiteLexer.OpenBrace:
                    ctx = alternative(OBJECT_LITERAL);
                    add(ctx, objectLiteral());
                    break;
                case JsLiteLexer.OpenParen:
                    // A parenthesized expression keeps its own node, so in "(a + b) * c" the
                    // ADDITIVE node sits inside PARENTHESIZED.
                    ctx = alternative(PARENTHESIZED);
                    match(ctx, JsLiteLexer.OpenParen);
                    add(ctx, singleExpression());
                    match(ctx, JsLiteLexer.CloseParen);
                    break;
                case JsLiteLexer.Function_:
                    ctx = alternative(FUNCTION);
                    add(ctx, functionLiteral());
                    break;
                default:
                    // Empty text also ends up here, reporting "no viable alternative at input
                    // <EOF>".
                    throw error("no viable alternative at input " + display(tokens.LT(1)));
            }
            return stop(ctx);
        }

        // An arrow function starts with `x =>`, `() =>` or `(x, y) =>`.
        private boolean isArrowFunction() {
            if (la(1) == JsLiteLexer.Identifier) {
                // The unparenthesized form "x => 1" needs only two tokens of lookahead.
                return la(2) == JsLiteLexer.Arrow;
            }
            if (la(1) != JsLiteLexer.OpenParen) {
                return false;
            }
            // For "(a, b) => a", i walks over a, the comma and b to the ')' at i = 5, and la(6)
            // must then be '=>'; for "()", la(3) must be '=>'.
            int i = 2;
            if (la(i) != JsLiteLexer.CloseParen) {
                while (true) {
                    // Anything but an identifier in the list means a parenthesized expression, not
                    // a function: "(a + b)" and "(a,)" both return false here.
                    if (la(i) != JsLiteLexer.Identifier) {
                        return false;
                    }
                    i++;
                    if (la(i) != JsLiteLexer.Comma) {
                        break;
                    }
                    i++;
                }
                if (la(i) != JsLiteLexer.CloseParen) {
                    return false;
                }
            }
            return la(i + 1) == JsLiteLexer.Arrow;
        }

        // functionLiteral: 'function' '(' formalParameterList ')' '{' 'return'? singleExpression '}'
        //                | '(' formalParameterList ')' '=>' functionBody
        //                | formalParameterList '=>' functionBody      (one identifier)
        JsRuleContext6 functionLiteral() {
            JsRuleContext6 ctx = start(new JsRuleContext6());
            if (la(1) == JsLiteLexer.Function_) {
                match(ctx, JsLiteLexer.Function_);
                match(ctx, JsLiteLexer.OpenParen);
                add(ctx, formalParameterList());
                match(ctx, JsLiteLexer.CloseParen);
                // The 'function' form always requires a braced body.
                add(ctx, functionBody(true));
            } else {
                // Parentheses are optional only for the single bare identifier that
                // isArrowFunction admits; this branch is reached only after isArrowFunction has
                // returned true.
                boolean parenthesized = la(1) == JsLiteLexer.OpenParen;
                if (parenthesized) {
                    match(ctx, JsLiteLexer.OpenParen);
                }
                add(ctx, formalParameterList());
                if (parenthesized) {
                    match(ctx, JsLiteLexer.CloseParen);
                }
                match(ctx, JsLiteLexer.Arrow);
                // An arrow body starting with '{' is always read as a block, so "x => {a: 1}"
                // fails at ':'; an object literal body needs parentheses around it.
                add(ctx, functionBody(false));
            }
            return stop(ctx);
        }

        // formalParameterList: (Identifier (',' Identifier)*)?; present, maybe empty, in every
        // function literal
        JsRuleContext7 formalParameterList() {
            JsRuleContext7 ctx = start(new JsRuleContext7());
            if (la(1) == JsLiteLexer.Identifier) {
                // Parameter names and the commas between them become bare token children, so "(a,
                // b)" gives a, ',', b, and readers must skip the commas.
                match(ctx, JsLiteLexer.Identifier);
                while (la(1) == JsLiteLexer.Comma) {
                    match(ctx, JsLiteLexer.Comma);
                    // In "function (a,)", the ')' fails here, because a comma must be followed by
                    // another identifier.
                    match(ctx, JsLiteLexer.Identifier);
                }
            }
            return stop(ctx);
        }

        // functionBody: '{' 'return'? singleExpression '}' | singleExpression (arrows only)
        JsRuleContext8 functionBody(boolean blockOnly) {
            JsRuleContext8 ctx = start(new JsRuleContext8());
            // blockOnly forces the braces, so "function () 1" fails at '1' with a mismatched input
            // error.
            if (blockOnly || la(1) == JsLiteLexer.OpenBrace) {
                match(ctx, JsLiteLexer.OpenBrace);
                // When 'return' is present it is kept as a token child; either way, the body is
                // exactly one expression.
                if (la(1) == JsLiteLexer.Return) {
                    match(ctx, JsLiteLexer.Return);
                }
                add(ctx, singleExpression());
                match(ctx, JsLiteLexer.CloseBrace);
            } else {
                add(ctx, singleExpression());
            }
            return stop(ctx);
        }

        // literal: 'null' | 'true' | 'false' | StringLiteral | numericLiteral
        JsRule9Context literal() {
            JsRule9Context ctx = start(new JsRule9Context());
            switch (la(1)) {
                case JsLiteLexer.NullLiteral:
                case JsLiteLexer.BooleanLiteral:
                case JsLiteLexer.StringLiteral:
                    match(ctx, la(1));
                    break;
                default:
                    // Any other token goes to numericLiteral, which throws if that token is not a
                    // number.
                    add(ctx, numericLiteral());
            }
            return stop(ctx);
        }

        // numericLiteral: DecimalLiteral | HexIntegerLiteral | OctalIntegerLiteral
        JsRule10Context numericLiteral() {
            JsRule10Context ctx = start(new JsRule10Context());
            switch (la(1)) {
                case JsLiteLexer.DecimalLiteral:
                case JsLiteLexer.HexIntegerLiteral:
                case JsLiteLexer.OctalIntegerLiteral:
                    match(ctx, la(1));
                    break;
                default:
                    // Also reached from propertyName, so "{+: 1}" reports mismatched input '+'
                    // expecting a number.
                    throw error("mismatched input " + display(tokens.LT(1)) + " expecting a number");
            }
            return stop(ctx);
        }

        // arrayLiteral: '[' argumentList? ']'
        LiteralContext arrayLiteral() {
            // Elements are parsed as an argumentList, so "..." spreads are allowed in arrays,
            // while holes such as [1,,2] and a trailing comma fail.
            LiteralContext ctx = start(new LiteralContext(null, -1, 0));
            match(ctx, JsLiteLexer.OpenBracket);
            if (la(1) != JsLiteLexer.CloseBracket) {
                add(ctx, argumentList());
            }
            match(ctx, JsLiteLexer.CloseBracket);
            return stop(ctx);
        }

        // objectLiteral: '{' propertyAssignments? '}'
        LiteralContext objectLiteral() {
            LiteralContext ctx = start(new LiteralContext(null, -1, 1));
            match(ctx, JsLiteLexer.OpenBrace);
            // "{}" gives only the two brace tokens; the shorthand "{a}" fails, because each
            // property needs "name: value".
            if (la(1) != JsLiteLexer.CloseBrace) {
                add(ctx, propertyAssignments());
            }
            match(ctx, JsLiteLexer.CloseBrace);
            return stop(ctx);
        }

        // propertyAssignments: propertyAssignment (',' propertyAssignment)*
        StatementRuleContext propertyAssignments() {
            StatementRuleContext ctx = start(new StatementRuleContext());
            add(ctx, propertyAssignment());
            while (la(1) == JsLiteLexer.Comma) {
                match(ctx, JsLiteLexer.Comma);
                add(ctx, propertyAssignment());
            }
            return stop(ctx);
        }

        // propertyAssignment: propertyName ':' singleExpression   (the labeled PropertyExpressionAssignment)
        WrappedRuleContext propertyAssignment() {
            JsLabeledRuleContext base = start(new JsLabeledRuleContext());
            // start() marks the first token on the labeled base, while the children and the stop
            // token go on the returned WrappedRuleContext.
            WrappedRuleContext ctx = new WrappedRuleContext(base);
            add(ctx, propertyName());
            match(ctx, JsLiteLexer.Colon);
            add(ctx, singleExpression());
            return stop(ctx);
        }

        // propertyName: StringLiteral | identifierName | numericLiteral
        ParameterRuleContext propertyName() {
            ParameterRuleContext ctx = start(new ParameterRuleContext());
            // A string key stays a token child, an identifier key gets an identifierName node, and
            // any other token must be a number.
            switch (la(1)) {
                case JsLiteLexer.StringLiteral:
                    match(ctx, JsLiteLexer.StringLiteral);
                    break;
                case JsLiteLexer.Identifier:
                    add(ctx, identifierName());
                    break;
                default:
                    add(ctx, numericLiteral());
            }
            return stop(ctx);
        }

        // identifierName: Identifier
        JsRule16Context identifierName() {
            JsRule16Context ctx = start(new JsRule16Context());
            match(ctx, JsLiteLexer.Identifier);
            return stop(ctx);
        }

        /**
         * Each singleExpression alternative is an ExpressionAlternativeContext over a fresh base,
         * tagged with one of the constants above; binary and postfix later reset its start to the
         * left operand's.
         */
        private ExpressionAlternativeContext alternative(int alternative) {
            BaseRuleContext base = new BaseRuleContext();
            base.start = tokens.LT(1);
            return new ExpressionAlternativeContext(base, alternative);
        }

        /**
         * la(1) is the type of the next unconsumed token; since the stream is filled, reading past
         * the end gives EOF.
         */
        private int la(int i) {
            return tokens.LA(i);
        }

        /**
         * A linear scan is enough, since no level has more than four operators.
         */
        private static boolean isOneOf(int type, int[] types) {
            for (int t : types) {
                if (t == type) {
                    return true;
                }
            }
            return false;
        }

        // Adds the current token to ctx when it has the given type and moves past it.
        private void match(ParserRuleContext ctx, int type) {
            Token token = tokens.LT(1);
            if (token.getType() != type) {
                String expected = JsLiteLexer.VOCABULARY.getDisplayName(type);
                // Expecting EOF means the expression has ended but tokens remain, hence
                // "extraneous"; any other mismatch is reported as "mismatched".
                throw error((type == Token.EOF ? "extraneous input " : "mismatched input ")
                        + display(token) + " expecting " + expected);
            }
            ctx.addChild(new TerminalNodeImpl(token));
            // EOF is never consumed, so LT(-1) in stop still gives the last real token.
            if (type != Token.EOF) {
                tokens.consume();
            }
        }

        /**
         * A rule that consumes nothing, such as an empty formalParameterList, ends with its stop
         * token before its start token.
         */
        private <T extends ParserRuleContext> T start(T ctx) {
            ctx.start = tokens.LT(1);
            return ctx;
        }

        private <T extends ParserRuleContext> T stop(T ctx) {
            // LT(-1) is the last consumed token, so the span ends at the rule's final token; for
            // the program root, that is the token before EOF.
            ctx.stop = tokens.LT(-1);
            return ctx;
        }

        private static void add(ParserRuleContext parent, ParserRuleContext child) {
            // Sets the parent link as well as the child link, so the tree can be walked upward
            // from any node.
            parent.addChild(child);
            child.setParent(parent);
        }

        private static String display(Token token) {
            // Token text is quoted, and EOF, which has no text of its own, is shown as <EOF>.
            return token.getType() == Token.EOF ? "<EOF>" : "'" + token.getText() + "'";
        }

        private ParseCancellationException error(String message) {
            Token token = tokens.LT(1);
            return new ParseCancellationException(
                    "line " + token.getLine() + ":" + token.getCharPositionInLine() + " " + message);
        }
    }
}
