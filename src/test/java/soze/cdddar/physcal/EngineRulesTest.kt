/*
 * Checks the calculation engine without the activity: FormulaEvaluator parsing and arithmetic in
 * infix and prefix notation, exact fractions against decimals, error kinds, display formatting and
 * ID lookups, EquationEditor editing, undo and history, and the flick direction resolver. Every
 * test builds a fresh evaluator or editor with all built-in functions and constants registered, so
 * tests share no state. The helpers reduce each check to one line: they assert the exact result
 * class first and then its value, and they expect failures as an EvalException carrying a specific
 * FormulaError.
 */
package soze.cdddar.physcal

import android.widget.Button
import app.input.FlickTouchListener.FlickMode
import app.input.FlickTouchListener.FlickModeResolver
import calc.expression.DoubleNumber
import calc.expression.Number
import calc.expression.Operator
import calc.expression.RationalNumber
import equation.EditHistory
import equation.EquationEditor
import equation.EvalException
import equation.FormulaError
import equation.FormulaEvaluator
import equation.UnknownAngleOptionException
import equation.UnknownAnswerDisplayModeException
import equation.UnknownConstOrderException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import soze.cdddar.physcal.engine.AngleOption
import soze.cdddar.physcal.engine.AnswerDisplayMode
import soze.cdddar.physcal.engine.ConstOrder
import soze.cdddar.physcal.engine.token.EqEmbeddedConstant
import soze.cdddar.physcal.engine.token.EqEmbeddedFunction

/**
 * The runner supplies an Android runtime, which the flick test needs to build and lay out a real
 * Button.
 */
@RunWith(RobolectricTestRunner::class)
class EngineRulesTest {
    /**
     * Registers every built-in by reflection. Each direct sealed subclass of the two token types
     * must be a Kotlin object: a plain class has a null objectInstance, and the non-null cast then
     * throws. Constants are registered through addFunction as well.
     */
    private fun register(ev: FormulaEvaluator) {
        EqEmbeddedFunction::class.sealedSubclasses.map { it.objectInstance as EqEmbeddedFunction }.forEach { ev.addFunction(it) }
        EqEmbeddedConstant::class.sealedSubclasses.map { it.objectInstance as EqEmbeddedConstant }.forEach { ev.addFunction(it) }
    }

    /**
     * lisp switches the new evaluator to prefix notation, and the default false keeps infix.
     */
    private fun evaluator(lisp: Boolean = false) = FormulaEvaluator().also { register(it); it.lispMode = lisp }

    /**
     * The editor calculates with its own state, which is a FormulaEvaluator, so the built-ins are
     * registered there rather than on a separate instance.
     */
    private fun editor() = EquationEditor().also { register(it.state) }

    /**
     * Evaluates input and checks the result; den defaults to 1 for whole numbers, so
     * assertRational(ev, "2^10", 1024) expects 1024/1.
     */
    private fun assertRational(ev: FormulaEvaluator, input: String, num: Long, den: Long = 1) =
        assertRational(ev.evaluate(input), num, den, input)

    private fun assertRational(n: Number, num: Long, den: Long, what: String = "") {
        // The class is checked before the value, so a correct value computed as a decimal still
        // fails, and the cast on the next line cannot fail once this check has passed.
        assertTrue("$what gave ${n.javaClass.simpleName}", n is RationalNumber)
        n as RationalNumber
        assertEquals("$what numerator", num, n.numerator)
        assertEquals("$what denominator", den, n.denominator)
    }

    private fun assertDecimal(ev: FormulaEvaluator, input: String, expected: Double) {
        val n = ev.evaluate(input)
        assertTrue("$input gave ${n.javaClass.simpleName}", n is DoubleNumber)
        // The tolerance is relative plus absolute: about 1e7 for 1e19, 4e-12 for 3.0, and still
        // 1e-12 when the expected value is 0.
        assertEquals(input, expected, n.value, Math.abs(expected) * 1e-12 + 1e-12)
    }

    private fun assertError(ev: FormulaEvaluator, input: String, expected: FormulaError) {
        try {
            // If evaluate returns normally, fail throws an AssertionError, which is not an
            // EvalException, so it escapes the catch and the test fails with the unexpected value
            // in its message.
            fail("$input gave ${ev.evaluate(input).value}")
        } catch (e: EvalException) {
            // Identity is compared, so e.error must be the very INSTANCE object the caller names.
            assertSame(input, expected, e.error)
        }
    }

    @Test
    fun infixPrecedenceAssociativitySignsAndCommas() {
        val ev = evaluator()
        // Power groups from the right: 3^2 = 9 comes first and 2^9 = 512, where left grouping
        // would give 8^2 = 64. Division and subtraction group from the left: 8/2/2 is 4/2, and
        // 10-4-3 is 6-3.
        assertRational(ev, "2^3^2", 512)
        assertRational(ev, "8/2/2", 2)
        assertRational(ev, "1-2+3", 2)
        assertRational(ev, "10-4-3", 3)
        assertRational(ev, "2+3×4", 14)
        assertRational(ev, "(2+3)×4", 20)
        // Unary minus works at the start of the input, after an open parenthesis, and in front of
        // one.
        assertRational(ev, "-3+5", 2)
        assertRational(ev, "2×(-3)", -6)
        assertRational(ev, "-(1)", -1)
        // pi evaluates to a decimal, so its negation is a DoubleNumber, not a fraction.
        assertDecimal(ev, "-pi", -Math.PI)
        // A number directly before a parenthesis or a function name is a syntax error, because
        // nothing multiplies implicitly.
        assertError(ev, "2(3)", FormulaError.InvalidSyntaxError.INSTANCE)
        assertError(ev, "2sin(1)", FormulaError.InvalidSyntaxError.INSTANCE)
        // Two-argument functions take comma-separated arguments in order, here base 2 and then 8,
        // giving 3. Each argument may be a whole expression: P(2+3,1+1) is P(5,2) = 5×4 = 20.
        assertDecimal(ev, "log(2,8)", 3.0)
        assertRational(ev, "P(5,2)", 20)
        assertRational(ev, "P(2+3,1+1)", 20)
    }

    @Test
    fun infixErrorKinds() {
        val ev = evaluator()
        // Unknown names, parentheses unbalanced either way, and a comma outside a function call
        // each have their own error kind. A trailing operator and an empty string are plain syntax
        // errors.
        assertError(ev, "foo", FormulaError.UnknownTokenError.INSTANCE)
        assertError(ev, "(1", FormulaError.InvalidParenthesesError.INSTANCE)
        assertError(ev, "1)", FormulaError.InvalidParenthesesError.INSTANCE)
        assertError(ev, "1,2", FormulaError.InvalidParenthesesOrCommaError.INSTANCE)
        assertError(ev, "1+", FormulaError.InvalidSyntaxError.INSTANCE)
        assertError(ev, "", FormulaError.InvalidSyntaxError.INSTANCE)
        assertError(ev, "1/0", FormulaError.DivisionByZeroError.INSTANCE)
        // The divisor 1/5-1/5 is computed exactly as 0/1, so division by zero is caught even when
        // the zero is not written literally.
        assertError(ev, "1/(1/5-1/5)", FormulaError.DivisionByZeroError.INSTANCE)
        // 1e400 is beyond the double range and fact(20) is past the factorial limit asserted in
        // integerFunctionsRangesAndSizes, so both are too large. Domain errors such as ln(0) and
        // asin(2) are InvalidRangeError instead.
        assertError(ev, "1e400", FormulaError.TooLargeError.INSTANCE)
        assertError(ev, "fact(20)", FormulaError.TooLargeError.INSTANCE)
        assertError(ev, "ln(0)", FormulaError.InvalidRangeError.INSTANCE)
        assertError(ev, "asin(2)", FormulaError.InvalidRangeError.INSTANCE)
    }

    @Test
    fun exactFractionsVersusDecimals() {
        val ev = evaluator()
        // Fractions stay exact and reduced: 1/3+1/6 is 2/6+1/6 = 3/6, stored as 1/2. An E exponent
        // on an integer also stays exact, so 1e3 gives 1000/1.
        assertRational(ev, "1/3", 1, 3)
        assertRational(ev, "1/3+1/6", 1, 2)
        assertRational(ev, "1e3", 1000)
        // A decimal point makes the value a DoubleNumber even when it is whole, as 3.0 shows, and
        // a fraction mixed with a decimal gives a decimal.
        assertDecimal(ev, "0.5+1", 1.5)
        assertDecimal(ev, "3.0", 3.0)
        assertDecimal(ev, "1/3+0.5", 1.0 / 3 + 0.5)
        // The constructor moves the sign to the numerator and divides out the common factor, so
        // 4/-6 becomes -2/3 and -4/-6 becomes 2/3.
        assertRational(RationalNumber(4, -6), -2, 3)
        assertRational(RationalNumber(-4, -6), 2, 3)
        // A zero result is 0 over 1.
        assertRational(ev, "1/2-1/2", 0)
        // This integer is past 2^53, beyond which doubles cannot hold every integer, yet it stays
        // a fraction because it fits in a Long. 10^19 is above Long.MAX_VALUE (about 9.22e18) and
        // becomes a decimal.
        assertRational(ev, "12345678901234567", 12345678901234567L)
        assertDecimal(ev, "10000000000000000000", 1e19)
        // 2^62×2 is 2^63, one more than Long.MAX_VALUE, so the product becomes a decimal and the
        // -1/3 is lost below its precision.
        assertDecimal(ev, "2^62×2-1/3", 9.223372036854775808e18)
    }

    @Test
    fun powerExactAndFallbackPaths() {
        val ev = evaluator()
        // A negative exponent inverts the base and stays exact: (2/3)^(-2) = (3/2)^2 = 9/4.
        assertRational(ev, "(2/3)^(-2)", 9, 4)
        assertRational(ev, "2^10", 1024)
        assertRational(ev, "2^0", 1)
        // 2^62 fits in a Long and stays exact. 2^63 does not and becomes a decimal, as do a
        // fractional exponent and a result past the Long range such as 10^300.
        assertRational(ev, "2^62", 4611686018427387904L)
        assertDecimal(ev, "2^63", 9.223372036854775808e18)
        assertDecimal(ev, "2^0.5", Math.sqrt(2.0))
        assertDecimal(ev, "10^300", 1e300)
        // evaluate reports 10^2000 as TooLargeError, while the operator called directly returns an
        // infinite DoubleNumber, so turning infinity into an error happens outside
        // PowerOperator.eval.
        assertError(ev, "10^2000", FormulaError.TooLargeError.INSTANCE)
        // Zero to a negative power is a division by zero, not an infinity.
        assertError(ev, "0^(-1)", FormulaError.DivisionByZeroError.INSTANCE)
        // eval takes its operands as an array together with an AngleOption.
        val huge = Operator.PowerOperator.instance.eval(arrayOf(RationalNumber(10), RationalNumber(2000)), AngleOption.RADIAN)
        assertTrue(huge is DoubleNumber && huge.value.isInfinite())
    }

    @Test
    fun lispPrefixMode() {
        val ev = evaluator(lisp = true)
        // In prefix mode an operator takes any number of operands: (+ 1 2 3) = 6 and (- 10 1 2) =
        // 10-1-2 = 7. With a single operand, - negates and / takes the reciprocal, so (/ 2) is 1/2
        // and (/ 0) is a division by zero.
        assertRational(ev, "(+ 1 2 3)", 6)
        assertRational(ev, "(- 10 1 2)", 7)
        assertRational(ev, "(- 5)", -5)
        assertRational(ev, "(/ 2)", 1, 2)
        // Lists nest, and functions use the same form with space-separated arguments, so (log 2 8)
        // = 3.
        assertRational(ev, "(* (+ 1 2) 4)", 12)
        assertDecimal(ev, "(log 2 8)", 3.0)
        // A list must start with an operator or function, so (1 2) is an unknown token. A missing
        // close parenthesis, or ^ with one operand, is a syntax error here, whereas infix gives
        // unbalanced parentheses their own kind.
        assertError(ev, "(1 2)", FormulaError.UnknownTokenError.INSTANCE)
        assertError(ev, "(+ 1 2", FormulaError.InvalidSyntaxError.INSTANCE)
        assertError(ev, "(^ 2)", FormulaError.InvalidSyntaxError.INSTANCE)
        assertError(ev, "(/ 0)", FormulaError.DivisionByZeroError.INSTANCE)
        // Prefix mode falls back to decimals past the Long range just as infix does.
        assertDecimal(ev, "(+ 10000000000000000000 1)", 1e19)
    }

    @Test
    fun integerFunctionsRangesAndSizes() {
        val ev = evaluator()
        // fact rejects negative and non-integer arguments but accepts 0, giving 1. mod needs
        // integers and a nonzero divisor, so mod(7,0) fails with the same kind, and so does
        // LCM(0,0).
        assertError(ev, "fact(-1)", FormulaError.NotPositiveIntegerError.INSTANCE)
        assertError(ev, "fact(2.5)", FormulaError.NotPositiveIntegerError.INSTANCE)
        assertError(ev, "mod(7.5,2)", FormulaError.NotPositiveIntegerError.INSTANCE)
        assertError(ev, "mod(7,0)", FormulaError.NotPositiveIntegerError.INSTANCE)
        assertError(ev, "LCM(0,0)", FormulaError.NotPositiveIntegerError.INSTANCE)
        // Taking more items than exist, 3 from 2, is a range error for both P and C.
        assertError(ev, "P(2,3)", FormulaError.InvalidRangeError.INSTANCE)
        assertError(ev, "C(2,3)", FormulaError.InvalidRangeError.INSTANCE)
        assertRational(ev, "mod(7,3)", 1)
        assertRational(ev, "GCD(12,18)", 6)
        assertRational(ev, "LCM(4,6)", 12)
        assertRational(ev, "fact(0)", 1)
        // Factorials are exact up to 17! = 355687428096000, and 18 is too large although 18! would
        // still fit in a Long, so the cut-off is not Long overflow.
        assertRational(ev, "fact(14)", 87178291200L)
        assertRational(ev, "fact(17)", 355687428096000L)
        assertError(ev, "fact(18)", FormulaError.TooLargeError.INSTANCE)
        // P(20,10) = 20×19×…×11 = 670442572800 and C(50,25) ≈ 1.26e14 stay exact, while C(60,30) ≈
        // 1.18e17 is reported as too large even though it also fits in a Long.
        assertRational(ev, "P(20,10)", 670442572800L)
        assertRational(ev, "C(10,3)", 120)
        assertRational(ev, "C(20,10)", 184756)
        assertRational(ev, "C(7,0)", 1)
        assertRational(ev, "C(50,25)", 126410606437752L)
        assertError(ev, "C(60,30)", FormulaError.TooLargeError.INSTANCE)
    }

    @Test
    fun angleUnitsSqrtAndRand() {
        val ev = evaluator()
        // A fresh evaluator works in radians, so cos(0) and sin(pi/2) both give 1.
        assertDecimal(ev, "cos(0)", 1.0)
        assertDecimal(ev, "sin(pi/2)", 1.0)
        // In degrees both directions convert: sin reads 90 as degrees, and acos and atan2 return
        // degrees, 90 and 45.
        ev.angleOption = AngleOption.DEGREE
        assertDecimal(ev, "sin(90)", 1.0)
        assertDecimal(ev, "acos(0)", 90.0)
        assertDecimal(ev, "atan2(1,1)", 45.0)
        // The option is read on every evaluation, so after switching back acos(0) is π/2.
        ev.angleOption = AngleOption.RADIAN
        assertDecimal(ev, "acos(0)", Math.PI / 2)
        // A root stays exact when numerator and denominator are both perfect squares, 9/4 giving
        // 3/2; otherwise it is a decimal. √ and sqrt give the same results.
        assertRational(ev, "√(9/4)", 3, 2)
        assertRational(ev, "sqrt(16)", 4)
        assertDecimal(ev, "√(2)", Math.sqrt(2.0))
        assertDecimal(ev, "√(2/9)", Math.sqrt(2.0) / 3)
        // A negative radicand is a range error rather than NaN.
        assertError(ev, "√(-1)", FormulaError.InvalidRangeError.INSTANCE)
        // Over 200 draws rand(1,3) must produce each of 1, 2 and 3, so both bounds are included
        // and results are whole fractions; missing a value by chance has probability below
        // 3×(2/3)^200. Bounds in the wrong order are a range error.
        val seen = (1..200).map { (ev.evaluate("rand(1,3)") as RationalNumber).numerator }.toSet()
        assertEquals(setOf(1L, 2L, 3L), seen)
        assertError(ev, "rand(3,1)", FormulaError.InvalidRangeError.INSTANCE)
    }

    @Test
    fun answerDisplayModesAndIds() {
        // NORMAL drops a trailing .0, writes 1e11 in full, and shows 1/3 with all 16 digits of the
        // double.
        assertEquals("12345", AnswerDisplayMode.NORMAL.format(12345.0))
        assertEquals("100000000000", AnswerDisplayMode.NORMAL.format(1e11))
        assertEquals("0.3333333333333333", AnswerDisplayMode.NORMAL.format(1.0 / 3))
        // SCIENTIFIC keeps one digit before the point and trims trailing zeros, so 12345 is
        // 1.2345E4, and a negative exponent keeps its sign.
        assertEquals("1.2345E4", AnswerDisplayMode.SCIENTIFIC.format(12345.0))
        assertEquals("-2.5E-12", AnswerDisplayMode.SCIENTIFIC.format(-2.5e-12))
        val auto = AnswerDisplayMode.AUTO
        // AUTO writes plain digits at 1e10 and 1e-8 but E notation at 1e11 and 1e-9, and rounds to
        // 12 decimal places, as 1/3 shows.
        assertEquals("0", auto.format(0.0))
        assertEquals("10000000000", auto.format(1e10))
        assertEquals("1E11", auto.format(1e11))
        assertEquals("0.00000001", auto.format(1e-8))
        assertEquals("1E-9", auto.format(1e-9))
        assertEquals("0.333333333333", auto.format(1.0 / 3))
        // The two-argument form takes a Number and a decimal flag. false writes a reduced fraction
        // with the sign in front and drops a denominator of 1, so 4/2 shows as 2; true writes the
        // decimal form.
        assertEquals("1/3", auto.format(RationalNumber(1, 3), false))
        assertEquals("-1/3", auto.format(RationalNumber(-1, 3), false))
        assertEquals("0.333333333333", auto.format(RationalNumber(1, 3), true))
        assertEquals("2", auto.format(RationalNumber(4, 2), false))
        // fromId matches exact IDs, case included, so MFU is known but mfu throws, and each enum
        // throws its own exception type for an unknown ID.
        assertSame(AngleOption.DEGREE, AngleOption.fromId("DEG"))
        assertSame(ConstOrder.MOST_FREQUENTLY_USED, ConstOrder.fromId("MFU"))
        assertSame(AnswerDisplayMode.AUTO, AnswerDisplayMode.fromId("AUTO"))
        assertThrows<UnknownAngleOptionException> { AngleOption.fromId("GRAD") }
        assertThrows<UnknownConstOrderException> { ConstOrder.fromId("mfu") }
        assertThrows<UnknownAnswerDisplayModeException> { AnswerDisplayMode.fromId("ENG") }
    }

    /**
     * Catches everything so the type can be checked afterwards. Anything that is not a T is
     * rethrown, including fail's AssertionError when block throws nothing, and the test fails.
     * reified lets the is-check see T at run time.
     */
    private inline fun <reified T : Throwable> assertThrows(block: () -> Unit) {
        try {
            block()
            fail("no ${T::class.simpleName}")
        } catch (t: Throwable) {
            if (t !is T) throw t
        }
    }

    @Test
    fun editorInsertAndCursorClamp() {
        val ed = editor()
        // true marks the text as a function, so in infix mode an open parenthesis follows and the
        // cursor lands after it at 4.
        ed.insertText("sin", true)
        assertEquals("sin(", ed.expression)
        assertEquals(4, ed.cursorPosition)
        ed.insertText("30", false)
        assertEquals("sin(30", ed.expression)
        // Text is inserted at the cursor, which then moves forward by the text's length: inserting
        // 1 at 4 gives sin(130 with the cursor at 5.
        ed.setCursor(4)
        ed.insertText("1", false)
        assertEquals("sin(130", ed.expression)
        assertEquals(5, ed.cursorPosition)
        // setCursor clamps to the expression length, so 99 becomes 7.
        ed.setCursor(99)
        assertEquals(7, ed.cursorPosition)
        // In prefix mode the function flag adds no parenthesis: sin goes in at cursor 7, and
        // length and cursor both become 10.
        ed.state.lispMode = true
        ed.insertText("sin", true)
        assertEquals("sin(130sin", ed.expression)
        assertEquals(10, ed.cursorPosition)
    }

    @Test
    fun editorUndoStepsBackAndPushDropsLaterEntries() {
        val ed = editor()
        // Each insert records a snapshot of text and cursor, and undo steps back through them:
        // from 1+2 to 1+ with cursor 2, then to 1 with cursor 1.
        ed.insertText("1", false)
        ed.insertText("+", false)
        ed.insertText("2", false)
        ed.undoEdit()
        assertEquals("1+", ed.expression)
        assertEquals(2, ed.cursorPosition)
        ed.undoEdit()
        assertEquals("1", ed.expression)
        assertEquals(1, ed.cursorPosition)
        // Inserting after an undo drops the snapshots ahead of the index (1+ and 1+2) and appends
        // the new one, leaving the empty start, 1 and 15, with the index on the last.
        ed.insertText("5", false)
        assertEquals(listOf(EditHistory("", 0), EditHistory("1", 1), EditHistory("15", 2)), ed.undo.items)
        assertEquals(2, ed.undo.index)
        // Undo stops at the first snapshot: two steps take index 2 to 0, and the third stays
        // there.
        ed.undoEdit()
        ed.undoEdit()
        ed.undoEdit()
        assertEquals("", ed.expression)
        assertEquals(0, ed.undo.index)
    }

    @Test
    fun editorHistoryBrowsingLimits() {
        val ed = editor()
        // After two calculations the history holds both equations, and ANS×3 used the answer 2
        // from 1+1, giving 6.
        ed.insertText("1+1", false)
        ed.calculate()
        ed.insertText("ANS×3", false)
        ed.calculate()
        assertRational(ed.state.ans.value, 6, 1)
        assertEquals(2, ed.eqHistory.size)
        // At the newest entry forward browsing is off, and nextHistory leaves the index at 1.
        assertFalse(ed.canGoForward())
        ed.nextHistory()
        assertEquals(1, ed.eqHistoryIndex)
        // Browsing restores each entry's answer along with its text, so ans is 2 again at 1+1, and
        // a second previousHistory at the oldest entry keeps index 0.
        ed.previousHistory()
        assertEquals("1+1", ed.expression)
        assertRational(ed.state.ans.value, 2, 1)
        ed.previousHistory()
        assertEquals(0, ed.eqHistoryIndex)
        assertTrue(ed.canGoForward())
        // Typing while browsing starts a fresh expression holding only 4 and turns off forward
        // browsing, so nextHistory cannot replace the typed text. clearEntry turns it back on.
        ed.insertText("4", false)
        assertEquals("4", ed.expression)
        assertFalse(ed.canGoForward())
        ed.nextHistory()
        assertEquals("4", ed.expression)
        ed.clearEntry()
        assertTrue(ed.canGoForward())
        // After the clear, nextHistory moves on to ANS×3 and restores its answer 6.
        ed.nextHistory()
        assertEquals("ANS×3", ed.expression)
        assertEquals(1, ed.eqHistoryIndex)
        assertRational(ed.state.ans.value, 6, 1)
        assertFalse(ed.canGoForward())
        // Typed text blocks backward browsing too, so previousHistory keeps 7 and index 1.
        ed.insertText("7", false)
        ed.previousHistory()
        assertEquals("7", ed.expression)
        assertEquals(1, ed.eqHistoryIndex)
    }

    @Test
    fun editorLispKeySequence() {
        val ed = editor()
        // The key sequence that toggles prefix mode: left, right, left, right, back, back, equals,
        // equals.
        val on = listOf("EE_LEFT", "EE_RIGHT", "EE_LEFT", "EE_RIGHT", "EE_BACK", "EE_BACK", "EE_EQ", "EE_EQ")
        // A stray back key before the sequence keeps it from matching, while the same sequence
        // right after a clear switches prefix mode on.
        ed.handleKey("EE_BACK")
        on.forEach { ed.handleKey(it) }
        assertFalse(ed.state.lispMode)
        ed.handleKey("EE_CLEAR")
        on.forEach { ed.handleKey(it) }
        assertTrue(ed.state.lispMode)
        // Once it is on, four more equals keep it on and the fifth switches it off.
        repeat(4) { ed.handleKey("EE_EQ") }
        assertTrue(ed.state.lispMode)
        ed.handleKey("EE_EQ")
        assertFalse(ed.state.lispMode)
        // Typing and clearing in the middle of the sequence breaks it, so prefix mode stays off.
        on.take(4).forEach { ed.handleKey(it) }
        ed.insertText("1", false)
        ed.clearEntry()
        on.drop(4).forEach { ed.handleKey(it) }
        assertFalse(ed.state.lispMode)
    }

    @Test
    fun flickResolverSidesAndCorners() {
        // The button spans x 0 to 100 and y 0 to 50. Points inside it, edges included as (100,50)
        // shows, select the centre.
        val b = Button(RuntimeEnvironment.getApplication())
        b.layout(0, 0, 100, 50)
        fun mode(x: Int, y: Int) = FlickModeResolver.resolveMode(b, x.toDouble(), y.toDouble())
        assertSame(FlickMode.CenterMode, mode(50, 25))
        assertSame(FlickMode.CenterMode, mode(100, 50))
        // A point straight past one side selects that side's direction.
        assertSame(FlickMode.UpMode, mode(50, -30))
        assertSame(FlickMode.DownMode, mode(50, 90))
        assertSame(FlickMode.RightMode, mode(150, 25))
        assertSame(FlickMode.LeftMode, mode(-40, 25))
        // Past a corner the larger overshoot wins: (110,-40) is 10 right but 40 above, so up;
        // (150,-30) is 50 right and 30 above, so right; (-10,100) is 50 below, so down; (-60,60)
        // is 60 left, so left.
        assertSame(FlickMode.UpMode, mode(110, -40))
        assertSame(FlickMode.RightMode, mode(150, -30))
        assertSame(FlickMode.DownMode, mode(-10, 100))
        assertSame(FlickMode.LeftMode, mode(-60, 60))
    }
}
