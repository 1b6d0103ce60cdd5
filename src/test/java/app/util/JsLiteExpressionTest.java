package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calreren.sdk.box.params.ValueTypes;
import com.calreren.sdk.infra.IsoDateParser;
import com.calreren.sdk.infra.Logger3;
import com.calreren.sdk.jslite.ExpressionOperators;
import com.calreren.sdk.jslite.JsLookupChain;
import com.calreren.sdk.parsers.ParseContext;
import com.calreren.sdk.util.IdGenerator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import parser.JsLiteParser;

/**
 * Jobs J1 and J2: jslite text compiles through the parser into an evaluator, which computes the
 * value over a parse context with JavaScript rules and the built-in lookups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsLiteExpressionTest {
    private final Logger3 logger = new Logger3();
    private final IdGenerator ids = new IdGenerator(new IsoDateParser(), logger);
    // The resolver JsLiteFactory builds, with the built-in lookups only.
    private final ExpressionResolver resolver = new ExpressionResolver(new JsLiteParser(), logger,
            new ExpressionOperators(null, ids, null), new JsLookupChain(), ids);

    private Object eval(String text) {
        return resolver.compile(text).evaluate(ParseContext.DEFAULT, ValueTypes.ANY, false);
    }

    @Test
    public void compilesAndEvaluatesArithmetic() {
        assertEquals(7L, eval("^1 + 2 * 3"));
        assertEquals(3.5, eval("7 / 2"));
        assertEquals(-1L, eval("1 - 2"));
        assertEquals("a1", eval("'a' + 1"));
        assertEquals(true, eval("2 > 1 && 'x' == 'x'"));
        assertEquals("no", eval("0 ? 'yes' : 'no'"));
        assertEquals(-5.0, eval("-'5'"));
    }

    @Test
    public void blankOrUnparsableTextGivesNoEvaluator() {
        assertNull(resolver.compile(null));
        assertNull(resolver.compile("^  "));
        assertNull(resolver.compile("1 +"));
    }

    @Test
    public void builtInsAndArrayMethodsAreLookedUp() {
        assertEquals(5L, eval("Math.max(2, 5, 3)"));
        assertEquals(Arrays.asList(2L, 4L), eval("[1, 2].map(x => x * 2)"));
        assertEquals(6.0, eval("[1, 2, 3].reduce((a, b) => a + b, 0) * 1.0"));
        assertEquals("HI", eval("'hi'.toUpperCase()"));
        assertEquals("  7", eval("'7'.padStart(3)"));
        // A whole number past the int range keeps its value.
        assertEquals("10000000000", eval("(20000000000 / 2).toString()"));
    }
}
