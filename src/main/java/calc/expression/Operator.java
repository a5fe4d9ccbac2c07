/*
 * Binary arithmetic operators for the expression engine. The `operators` list fixes six singletons
 * in order, and the static block turns their toString() text into operatorRegex, which matches an
 * operator at the start of input. Each subclass passes its literal, name, precedence and
 * associativity up to this class. Its evalChecked reads args[0] and args[1] and delegates to the
 * Number arithmetic, so the rational or double type of the operands decides whether the result is
 * exact or floating. OperatorLookup maps a literal back to its singleton.
 */
package calc.expression;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import equation.EvalException;
import equation.FormulaError;

import soze.cdddar.physcal.engine.AngleOption;
import soze.cdddar.physcal.engine.token.EqGeneralFunction;

import kotlin.jvm.internal.Intrinsics;

public abstract class Operator extends EqGeneralFunction {
    /**
     * × and * are kept as separate entries that share the name "mul" and precedence 5. The list
     * order here is also the alternation order in operatorRegex.
     */
    public static final List<Operator> operators = kotlin.collections.CollectionsKt.listOf(new Operator[]{AddOperator.instance, SubtractOperator.instance, UnicodeMultiplyOperator.instance, MultiplyOperator.instance, DivideOperator.instance, PowerOperator.instance});
    public static final String operatorAlternation;
    public static final kotlin.text.Regex operatorRegex;
    /**
     * Set by the subclasses below: 1 for + and -, 5 for ×, * and /, and 9 for ^.
     */
    public final int precedence;
    public final boolean leftAssociative;

    // Builds a regex matching any operator literal at the start of the input.
    static {
        // The `operators` field is initialised above this block in source order, so the list is
        // ready when iteration starts.
        Iterator<Operator> iterator = operators.iterator();
        String alternation = "";
        while (iterator.hasNext()) {
            String literal = iterator.next().toString();
            Intrinsics.checkNotNullParameter(literal, "literal");
            String quoted = Pattern.quote(literal);
            Intrinsics.checkNotNullExpressionValue(quoted, "quote(literal)");
            // Each quoted literal is followed by "|". For example, after two operators the text is
            // "\Q+\E|\Q-\E|", and the take below drops the final "|".
            alternation = alternation + quoted + "|";
        }
        // take(length - 1) needs a non-empty list. With no operators the count would be -1 and
        // take would throw.
        operatorAlternation = kotlin.text.StringsKt.take(alternation, alternation.length() - 1);
        operatorRegex = new kotlin.text.Regex("(" + operatorAlternation + ").*");
    }

    public Operator(String literal, String name, int precedence, boolean leftAssociative) {
        // The 2 passed up matches the two entries, args[0] and args[1], that each evalChecked here
        // reads.
        super(literal, name, 2);
        this.precedence = precedence;
        this.leftAssociative = leftAssociative;
    }




    public static final class AddOperator extends Operator {
        public static final AddOperator instance = new AddOperator();

        @Override
        public final Number evalChecked(Number[] args, AngleOption ao) {
            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(ao, "ao");
            // Delegates to the left operand's add, so two RationalNumbers stay exact, while a
            // DoubleNumber on either side gives a DoubleNumber.
            return args[0].add(args[1]);
        }

        public AddOperator() {
            super("+", "add", 1, true);
        }
    }

    public static final class SubtractOperator extends Operator {
        public static final SubtractOperator instance = new SubtractOperator();

        @Override
        public final Number evalChecked(Number[] args, AngleOption ao) {
            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(ao, "ao");
            // Computes args[0] minus args[1]; swapping the two entries would flip the sign of the
            // result.
            return args[0].subtract(args[1]);
        }

        public SubtractOperator() {
            super("-", "sub", 1, true);
        }
    }

    public static final class UnicodeMultiplyOperator extends Operator {
        public static final UnicodeMultiplyOperator instance = new UnicodeMultiplyOperator();

        @Override
        public final Number evalChecked(Number[] args, AngleOption ao) {
            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(ao, "ao");
            return args[0].multiply(args[1]);
        }

        public UnicodeMultiplyOperator() {
            super("×", "mul", 5, true);
        }
    }

    public static final class MultiplyOperator extends Operator {
        public static final MultiplyOperator instance = new MultiplyOperator();

        @Override
        public final Number evalChecked(Number[] args, AngleOption ao) {
            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(ao, "ao");
            return args[0].multiply(args[1]);
        }

        public MultiplyOperator() {
            super("*", "mul", 5, true);
        }
    }

    public static final class DivideOperator extends Operator {
        public static final DivideOperator instance = new DivideOperator();

        @Override
        public final Number evalChecked(Number[] args, AngleOption ao) {
            try {
                Intrinsics.checkNotNullParameter(args, "args");
                Intrinsics.checkNotNullParameter(ao, "ao");
                Number divisor = args[1];
                // The check reads the double value, so it catches a zero RationalNumber as well as
                // 0.0 and -0.0, before RationalNumber.divide could build a zero denominator. A NaN
                // divisor is not equal to 0.0 and passes through to divide.
                if (divisor.value == 0.0) {
                    throw new EvalException(FormulaError.DivisionByZeroError.INSTANCE);
                } else {
                    return args[0].divide(divisor);
                }
            } catch (Throwable thrown) {
                // sneakyThrow rethrows the caught Throwable unchanged, and its generic cast lets
                // that Throwable leave a method that has no throws clause.
                throw sneakyThrow(thrown);
            }
        }

        public DivideOperator() {
            super("/", "div", 5, true);
        }

        /**
         * The cast to T is erased at run time, so the original exception object is thrown as it is
         * and no RuntimeException is ever returned. The RuntimeException return type exists only
         * so callers can write throw sneakyThrow(...) and satisfy the compiler.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class PowerOperator extends Operator {
        public static final PowerOperator instance = new PowerOperator();

        // Computes exact rational powers for integer exponents; falls back to doubles when the result would be too large.
        @Override
        public final Number evalChecked(Number[] args, AngleOption ao) {
            Intrinsics.checkNotNullParameter(args, "args");
            Intrinsics.checkNotNullParameter(ao, "ao");
            Number p1 = args[0];
            Number p2 = args[1];
            Number result;
            // The exact path needs both operands to be rational and the exponent to be a whole
            // number, as in (2/3)^-2. Anything else, such as 4^(1/2), goes to Math.pow below.
            if (p1 instanceof RationalNumber && p2 instanceof RationalNumber && ((RationalNumber)p2).isInteger()) {
                // The exponent's sign is set aside here and handled after the loop by swapping
                // numerator and denominator.
                long exponent = Math.abs(((RationalNumber)p2).numerator);
                BigInteger numerator = BigInteger.ONE;
                BigInteger numeratorBase = BigInteger.valueOf(((RationalNumber)p1).numerator);
                Intrinsics.checkNotNullExpressionValue(numeratorBase, "valueOf(this)");
                BigInteger denominatorBase = BigInteger.valueOf(((RationalNumber)p1).denominator);
                Intrinsics.checkNotNullExpressionValue(denominatorBase, "valueOf(this)");
                // The log10 of a part times the exponent estimates how many digits its power has,
                // and 2000 or more leaves the exact path. For example, 10^2000 gives 2000 and
                // 2^7000 gives about 2107. A zero base gives -Infinity here, or NaN with a zero
                // exponent, and neither passes the test.
                boolean baseMaxWouldOverflow = Math.log10(Math.abs(numeratorBase.doubleValue())) * exponent >= 2000;
                boolean denominatorMaxWouldOverflow = Math.log10(Math.abs(denominatorBase.doubleValue())) * exponent >= 2000;
                if (baseMaxWouldOverflow || denominatorMaxWouldOverflow) {
                    return new DoubleNumber(Math.pow(args[0].value, args[1].value));
                }

                // A base of 0, 1 or -1 repeats with period two, so a long exponent is cut to 1 or 2
                // of the same parity.
                if (numeratorBase.abs().compareTo(BigInteger.ONE) <= 0 && denominatorBase.equals(BigInteger.ONE) && exponent > 2L) {
                    // For example, exponent 7 becomes 1 and 8 becomes 2, so (-1)^7 is -1 after a
                    // single pass of the loop below.
                    exponent = 2L - exponent % 2L;
                }

                BigInteger denominator = BigInteger.ONE;
                long step = 1L;
                // An exponent of 0 skips the loop and leaves 1/1, so any rational to the power 0,
                // including 0^0, gives 1.
                if (exponent >= step) {
                    while(true) {
                        Intrinsics.checkNotNullExpressionValue(numerator, "resultNumerator");
                        numerator = numerator.multiply(numeratorBase);
                        Intrinsics.checkNotNullExpressionValue(numerator, "this.multiply(other)");
                        Intrinsics.checkNotNullExpressionValue(denominator, "resultDenominator");
                        denominator = denominator.multiply(denominatorBase);
                        Intrinsics.checkNotNullExpressionValue(denominator, "this.multiply(other)");
                        // The loop runs exactly `exponent` times. For (2/3)^3 the numerator goes
                        // 2, 4, 8 and the denominator 3, 9, 27, giving 8/27.
                        if (step == exponent) {
                            break;
                        }

                        ++step;
                    }
                }

                BigInteger maxLong = BigInteger.valueOf(Long.MAX_VALUE);
                // Both parts must be smaller in size than Long.MAX_VALUE to become longs, and the
                // RationalNumber constructor then reduces them.
                boolean numeratorFits = numerator.abs().compareTo(maxLong) < 0;
                if (numeratorFits && (denominator.abs().compareTo(maxLong) < 0)) {
                    result = new RationalNumber(numerator.longValue(), denominator.longValue());
                    // A negative exponent swaps the parts, so (2/3)^-2 gives 4/9 and then 9/4. A
                    // zero base has no reciprocal and is a division by zero.
                    if (((RationalNumber)p2).numerator < 0L) {
                        if (numerator.signum() == 0) {
                            throw DivideOperator.sneakyThrow(new EvalException(FormulaError.DivisionByZeroError.INSTANCE));
                        }
                        // The two-argument constructor moves a negative denominator's sign to the
                        // numerator, so (-2)^-1 gives -2/1 and then -1/2.
                        result = new RationalNumber(((RationalNumber)result).denominator, ((RationalNumber)result).numerator);
                    }

                    return result;
                }

                // Parts too large for a long, but under the 2000-digit guard, are divided at
                // DECIMAL64 precision (16 significant digits). The quotient is then inverted when
                // the exponent is negative.
                BigDecimal dividend = new BigDecimal(numerator);
                MathContext context = MathContext.DECIMAL64;
                BigDecimal divisor = new BigDecimal(denominator);
                double base = dividend.divide(divisor, context).doubleValue();
                result = new DoubleNumber(((RationalNumber)p2).numerator < 0L ? 1 / base : base);
            } else {
                // Non-rational operands or a fractional exponent use Math.pow on the double
                // values. For example, 4^(1/2) gives 2.0 as a DoubleNumber.
                result = new DoubleNumber(Math.pow(args[0].value, args[1].value));
            }

            return result;
        }

        public PowerOperator() {
            // The only operator constructed with leftAssociative false.
            super("^", "pow", 9, false);
        }
    }

    public static final class OperatorLookup {
        public OperatorLookup() {
        }

        /**
         * Scans `operators` in list order and returns the first whose toString() text equals str
         * exactly, or null when none does. "×" and "*" each find their own singleton.
         */
        public static Operator findByLiteral(String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            Iterator<Operator> iterator = operators.iterator();

            Object found;
            while(true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    String literal = ((Operator)element).toString();
                    if (!Intrinsics.areEqual(literal, str)) {
                        continue;
                    }

                    found = element;
                    break;
                }

                found = null;
                break;
            }

            return found != null ? (Operator)found : null;
        }
    }
}
