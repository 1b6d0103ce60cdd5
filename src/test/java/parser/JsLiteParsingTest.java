/*
 * Tests the jslite parser by turning each parse tree into a bracketed string and comparing it with
 * an expected one. shape names expression nodes from their alternative number through
 * ALTERNATIVES, ternaries as Ternary and other rule nodes by JsLiteParser.ruleNames. literalType
 * follows first children down to a literal's token and returns its type. Text that cannot be
 * parsed must throw ParseCancellationException with its position in the message.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calreren.sdk.jslite.BaseRuleContext;
import com.calreren.sdk.jslite.ExpressionAlternativeContext;
import com.calreren.sdk.jslite.LiteralContext;
import com.calreren.sdk.jslite.TernaryExpressionContext;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;
import org.junit.Test;

/**
 * Job J1, compiling jslite text: the parser turns each construct into the context kinds the
 * evaluator walks, with JavaScript precedence, and rejects text it cannot parse.
 */
public class JsLiteParsingTest {
    // ExpressionAlternativeContext.alternative, in the order its accept switches on them
    private static final String[] ALTERNATIVES = {"Additive", "Arguments", "ArrayLiteral", "Function", "BitAnd",
            "BitNot", "BitOr", "BitShift", "BitXOr", "Equality", "Identifier", "Literal", "LogicalAnd", "LogicalOr",
            "MemberDot", "MemberIndex", "Multiplicative", "Not", "ObjectLiteral", "Parenthesized", "Relational",
            "UnaryMinus", "UnaryPlus"};

    private final JsLiteParser parser = new JsLiteParser();

    /** The tree below the program root as (kind children...); names, literals and tokens as text. */
    private String shape(String text) {
        LiteralContext root = parser.parse(text).tree;
        // The root must be rule 0 with end-of-file as its second child, so the whole input is the
        // one expression in child 0.
        assertEquals(0, root.getRuleIndex());
        assertEquals(Token.EOF, ((TerminalNode) root.getChild(1)).getSymbol().getType());
        return shape(root.getChild(0));
    }

    /**
     * For example, 1 + 2 becomes (Additive 1 + 2): both Literal nodes give their text, and the +
     * token gives its own.
     */
    private static String shape(ParseTree tree) {
        if (tree instanceof TerminalNode) {
            return tree.getText();
        }
        ParserRuleContext ctx = (ParserRuleContext) tree;
        String kind;
        if (ctx instanceof ExpressionAlternativeContext) {
            // The alternative number indexes ALTERNATIVES from 0, so 11 is Literal and 10 is
            // Identifier; a number of 23 or more would throw.
            kind = ALTERNATIVES[((ExpressionAlternativeContext) ctx).alternative];
            // Literal and identifier nodes collapse to their source text, so names like f and x
            // appear bare in the expected strings.
            if (kind.equals("Literal") || kind.equals("Identifier")) {
                return ctx.getText();
            }
        } else if (ctx instanceof TernaryExpressionContext) {
            kind = "Ternary";
        } else {
            kind = JsLiteParser.ruleNames[ctx.getRuleIndex()];
        }
        StringBuilder out = new StringBuilder("(").append(kind);
        for (int i = 0; i < ctx.getChildCount(); i++) {
            out.append(' ').append(shape(ctx.getChild(i)));
        }
        return out.append(')').toString();
    }

    /** The token type under a literal expression (through literal and numericLiteral). */
    private int literalType(String text) {
        ParseTree node = parser.parse(text).tree.getChild(0);
        // The expression must be the Literal alternative. The loop then takes first children down
        // to the token, so 0x1F passes through literal, then numericLiteral, then its token.
        assertEquals(11, ((ExpressionAlternativeContext) node).alternative);
        while (!(node instanceof TerminalNode)) {
            node = node.getChild(0);
        }
        return ((TerminalNode) node).getSymbol().getType();
    }

    @Test
    public void literalsGetTheirTokenTypes() {
        // The expected numbers are the generated lexer's token types. Decimal forms such as 12.5e3
        // and 0 must share one type, and both quote styles another.
        assertEquals(40, literalType("12.5e3"));
        assertEquals(40, literalType("0"));
        assertEquals(41, literalType("0x1F"));
        assertEquals(42, literalType("017"));
        assertEquals(44, literalType("'it\\'s'"));
        assertEquals(44, literalType("\"a\""));
        assertEquals(39, literalType("false"));
        assertEquals(38, literalType("null"));
        assertEquals("(literal (numericLiteral 0x1F))",
                shape(parser.parse("0x1F").tree.getChild(0).getChild(0)));
    }

    @Test
    public void eachConstructBuildsItsContexts() {
        assertEquals("(ArrayLiteral (arrayLiteral [ (argumentList (argument 1) , (argument ... xs)) ]))", shape("[1, ...xs]"));
        assertEquals("(ArrayLiteral (arrayLiteral [ ]))", shape("[]"));
        // Each key kind builds its own propertyName: a quoted key is the bare string token, a name
        // goes through identifierName, and a number goes through numericLiteral.
        assertEquals("(ObjectLiteral (objectLiteral { (propertyAssignments (propertyAssignment (propertyName 'k') : 1) ,"
                + " (propertyAssignment (propertyName (identifierName a)) : b) , (propertyAssignment"
                + " (propertyName (numericLiteral 2)) : c)) }))", shape("{'k': 1, a: b, 2: c}"));
        assertEquals("this", shape("this"));
        // Member access nests from the left: this.a is built first and then indexed, with the
        // index inside an expressionSequence.
        assertEquals("(MemberIndex (MemberDot this . (identifierName a)) [ (expressionSequence 0) ])", shape("this.a[0]"));
        assertEquals("(Arguments f (arguments ( (argumentList (argument x) , (argument ... ys)) )))", shape("f(x, ...ys)"));
        assertEquals("(Arguments (Arguments f (arguments ( ))) (arguments ( )))", shape("f()()"));
        assertEquals("(Function (functionLiteral function ( (formalParameterList a , b) ) (functionBody { return"
                + " (Additive a + b) })))", shape("function(a, b) { return a + b }"));
        // A single bare arrow parameter forms a formalParameterList without parentheses, and an
        // expression body goes straight into functionBody with no braces.
        assertEquals("(Function (functionLiteral (formalParameterList x) => (functionBody (Multiplicative x * 2))))", shape("x => x * 2"));
        assertEquals("(Function (functionLiteral ( (formalParameterList) ) => (functionBody { 1 })))", shape("() => { 1 }"));
        assertEquals("(Arguments (MemberDot xs . (identifierName map)) (arguments ( (argumentList (argument (Function"
                + " (functionLiteral ( (formalParameterList v , i) ) => (functionBody (Additive v + i)))))) )))",
                shape("xs.map((v, i) => v + i)"));
        assertEquals("(Parenthesized ( (Additive 1 + 2) ))", shape("(1 + 2)"));
        assertEquals("(UnaryMinus - (UnaryPlus + (Not ! (BitNot ~ x))))", shape("-+!~x"));
        assertEquals("(Multiplicative (Multiplicative a / b) % c)", shape("a / b % c"));
        assertEquals("(Equality (Relational a <= b) !== (Relational c > d))", shape("a <= b !== c > d"));
        assertEquals("(BitOr (BitXOr a ^ (BitAnd b & c)) | (BitShift (BitShift d << e) >>> f))", shape("a ^ b & c | d << e >>> f"));
    }

    @Test
    public void operatorsFollowJavaScriptPrecedence() {
        assertEquals("(Additive 1 + (Multiplicative 2 * 3))", shape("1 + 2 * 3"));
        // Subtraction groups left: (1 - 2) - 3 = -4, whereas 1 - (2 - 3) would give 2.
        assertEquals("(Additive (Additive 1 - 2) - 3)", shape("1 - 2 - 3"));
        assertEquals("(LogicalOr a || (LogicalAnd b && c))", shape("a || b && c"));
        assertEquals("(Ternary x ? y : (Ternary z ? w : v))", shape("x ? y : z ? w : v"));
        // Member access binds tighter than unary minus, so - applies to the whole of a.b.
        assertEquals("(Additive (UnaryMinus - (MemberDot a . (identifierName b))) + (Arguments f (arguments ( ))))", shape("-a.b + f()"));
        TernaryExpressionContext ternary = (TernaryExpressionContext) parser.parse("a == 1 ? 'x' : 'y'").tree.getChild(0);
        // getRuleContexts counts only child rule nodes, so the ? and : tokens are left out, and
        // the condition and both branches remain.
        assertEquals(5, ternary.getRuleIndex());
        assertEquals(3, ternary.getRuleContexts(BaseRuleContext.class).size());
    }

    @Test
    public void unparsableTextThrowsWithItsPosition() {
        // Covers empty input, a dangling operator, adjacent names, an unclosed call, a missing
        // colon, an unknown character, an open string and a trailing array comma.
        for (String text : new String[]{"", "1 +", "a b", "f(1,", "{a 1}", "1 # 2", "'open", "[1,]"}) {
            try {
                parser.parse(text);
                // fail throws an AssertionError, which the catch below does not take, so text that
                // parses fails the test.
                fail("parsed: " + text);
            } catch (ParseCancellationException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("line 1:"));
            }
        }
    }
}
