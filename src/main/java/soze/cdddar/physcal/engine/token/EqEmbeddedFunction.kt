/*
 * Defines the equation engine's built-in functions as singleton objects of one sealed class, each
 * overriding evalChecked to turn an array of Number arguments and an AngleOption into a Number.
 * Real-valued functions read each argument's value as a Double and return a DoubleNumber, throwing
 * an EvalException with InvalidRangeError and the function's display text for input outside their
 * domain. Trigonometric functions pass angles through the AngleOption: inputs go toward radians
 * before the math call, and inverse results come back out of radians. The integer functions accept
 * only non-negative integer RationalNumbers, and factorial, permutation and combination use
 * decimalExponent to raise TooLargeError once a product reaches 10^15.
 */
package soze.cdddar.physcal.engine.token

import equation.FormulaError.DivisionByZeroError
import equation.FormulaError.InvalidRangeError
import equation.FormulaError.NotPositiveIntegerError
import equation.FormulaError.TooLargeError
import equation.EvalException
import calc.expression.DoubleNumber
import calc.expression.Number
import calc.expression.RationalNumber
import java.math.BigInteger
import soze.cdddar.physcal.engine.AngleOption

/**
 * Each subclass is an object, so every function is one shared instance picked by its display text
 * or id; the display inherited from EqFunction is also the detail text passed to most
 * EvalExceptions.
 */
sealed class EqEmbeddedFunction private constructor(
    display: String,
    id: String,
    numOfArgs: Int,
    displayASCII: String? = null
) : EqFunction(display, id, numOfArgs, displayASCII) {
    /**
     * Reuses display as the id, as for "exp" or "ln"; operator forms such as add1 call the primary
     * constructor because their symbol and id differ.
     */
    private constructor(display: String, numOfArgs: Int, displayASCII: String? = null)
            : this(display, display, numOfArgs, displayASCII)

    object FnExp : EqEmbeddedFunction("exp", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            return DoubleNumber(kotlin.math.exp(a))
        }
    }

    object FnLn : EqEmbeddedFunction("ln", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            if (a <= 0.0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            return DoubleNumber(kotlin.math.ln(a))
        }
    }

    object FnLog10 : EqEmbeddedFunction("log10", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            if (a <= 0.0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            return DoubleNumber(kotlin.math.log10(a))
        }
    }

    object FnLog : EqEmbeddedFunction("log", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val base = args[0].value
            val a = args[1].value
            // Negated comparisons also reject NaN, and base 1 is excluded because ln(1) is 0 and
            // would be the divisor. The first argument is the base: log(2, 8) gives ln 8 / ln 2 =
            // 3.
            if (!(base > 0.0) || !(a > 0.0) || base == 1.0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            return DoubleNumber(kotlin.math.ln(a) / kotlin.math.ln(base))
        }
    }

    object FnCos : EqEmbeddedFunction("cos", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            // The argument is taken in the unit ao selects and turned into radians before
            // kotlin.math.cos, which works only in radians.
            val a = ao.convertTo(AngleOption.RADIAN, args[0].value)
            return DoubleNumber(kotlin.math.cos(a))
        }
    }

    object FnAcos : EqEmbeddedFunction("acos", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            // Outside [-1, 1] kotlin.math.acos would return NaN, so the range is checked first;
            // the radian result is then expressed in ao's unit.
            if (a !in -1.0..1.0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            return DoubleNumber(ao.invertFrom(AngleOption.RADIAN, kotlin.math.acos(a)))
        }
    }

    object FnCosh : EqEmbeddedFunction("cosh", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            return DoubleNumber(kotlin.math.cosh(a))
        }
    }

    object FnAcosh : EqEmbeddedFunction("acosh", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            // The closed form ln(a + sqrt(a² - 1)) needs a ≥ 1 for a real square root; acosh(1)
            // gives ln(1) = 0.
            if (a < 1.0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            val ret = kotlin.math.ln(a + kotlin.math.sqrt(a * a - 1.0))
            return DoubleNumber(ret)
        }
    }

    object FnSin : EqEmbeddedFunction("sin", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = ao.convertTo(AngleOption.RADIAN, args[0].value)
            return DoubleNumber(kotlin.math.sin(a))
        }
    }

    object FnAsin : EqEmbeddedFunction("asin", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            if (a !in -1.0..1.0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            return DoubleNumber(ao.invertFrom(AngleOption.RADIAN, kotlin.math.asin(a)))
        }
    }

    object FnSinh : EqEmbeddedFunction("sinh", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            return DoubleNumber(kotlin.math.sinh(a))
        }
    }

    object FnAsinh : EqEmbeddedFunction("asinh", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            // This closed form is defined for every real a because a² + 1 is always positive, so
            // no range check precedes it.
            val ret = kotlin.math.ln(a + kotlin.math.sqrt(a * a + 1.0))
            return DoubleNumber(ret)
        }
    }

    object FnTan : EqEmbeddedFunction("tan", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = ao.convertTo(AngleOption.RADIAN, args[0].value)
            return DoubleNumber(kotlin.math.tan(a))
        }
    }

    object FnAtan : EqEmbeddedFunction("atan", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            return DoubleNumber(ao.invertFrom(AngleOption.RADIAN, kotlin.math.atan(a)))
        }
    }

    object FnAtan2 : EqEmbeddedFunction("atan2", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            val b = args[1].value
            // The arguments go to atan2 in the order given, so the result depends on the signs of
            // both and lies in (-π, π] before ao converts it.
            return DoubleNumber(ao.invertFrom(AngleOption.RADIAN, kotlin.math.atan2(a, b)))
        }
    }

    object FnTanh : EqEmbeddedFunction("tanh", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            return DoubleNumber(kotlin.math.tanh(a))
        }
    }

    object FnAtanh : EqEmbeddedFunction("atanh", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0].value
            // The interval is open: at ±1 the quotient (1 + a) / (1 - a) is 0 or infinite. The
            // negated form also rejects NaN.
            if (!(a > -1.0 && a < 1.0))
                throw EvalException(InvalidRangeError.INSTANCE, display)
            val ret = kotlin.math.ln((1.0 + a) / (1.0 - a)) / 2.0
            return DoubleNumber(ret)
        }
    }

    object FnSqrt : EqEmbeddedFunction("√", 1, "sqrt") {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            // The sign test on value runs before the type split, so both branches see a
            // non-negative number.
            if (a.value < 0)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            return when (a) {
                is DoubleNumber -> DoubleNumber(kotlin.math.sqrt(a.value))
                is RationalNumber -> {
                    val x = a.numerator
                    val y = a.denominator
                    // A rational stays exact only when numerator and denominator are both perfect
                    // squares: sqrt(9/4) gives cx = 3 and cy = 2, 3·3 = 9 and 2·2 = 4, so the
                    // result is 3/2. For sqrt(2/9), 1·1 ≠ 2, so DoubleNumber(1.414…/3) is
                    // returned.
                    val cx = kotlin.math.sqrt(x.toDouble())
                    val cy = kotlin.math.sqrt(y.toDouble())
                    if (cx.toLong() * cx.toLong() == x && cy.toLong() * cy.toLong() == y) {
                        RationalNumber(cx.toLong(), cy.toLong())
                    } else {
                        DoubleNumber(cx / cy)
                    }
                }
            }
        }
    }

    object FnAbs : EqEmbeddedFunction("abs", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            return a.abs()
        }
    }

    object FnAdd1 : EqEmbeddedFunction("+", "add1", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            // Unary plus returns its argument unchanged, keeping a RationalNumber exact.
            val a = args[0]
            return a
        }
    }

    object FnSub1 : EqEmbeddedFunction("-", "sub1", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            // Unary minus negates only the numerator of a rational, so -(3/4) becomes -3/4 with
            // the denominator untouched.
            return when (a) {
                is DoubleNumber -> DoubleNumber(-a.value)
                is RationalNumber -> RationalNumber(-a.numerator, a.denominator)
            }
        }
    }

    /**
     * Both this object and FnMulAsterisk1 show "*" and return the argument as is; only their ids
     * mul1 and mulas1 differ.
     */
    object FnMul1 : EqEmbeddedFunction("*", "mul1", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            return a
        }
    }

    object FnMulAsterisk1 : EqEmbeddedFunction("*", "mulas1", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val v = args[0]
            return v
        }
    }

    object FnDiv1 : EqEmbeddedFunction("/", "div1", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            // Zero is tested on the Double value, so a rational 0/1 and a double 0.0 are both
            // rejected before any reciprocal is formed.
            if (a.value == 0.0) {
                throw EvalException(DivisionByZeroError.INSTANCE, "")
            }
            // The reciprocal of a rational swaps numerator and denominator, 3/4 becoming 4/3, so
            // no rounding occurs.
            return when (a) {
                is DoubleNumber -> DoubleNumber(1.0 / a.value)
                is RationalNumber -> RationalNumber(a.denominator, a.numerator)
            }
        }
    }

    object FnFactorial : EqEmbeddedFunction("fact", "factorial", 1) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            // A DoubleNumber is rejected even when it holds a whole number; only an integer
            // RationalNumber of value 0 or more gets through.
            if (a !is RationalNumber || !a.isInteger || a.value < 0)
                throw EvalException(NotPositiveIntegerError.INSTANCE, display)
            if (a.numerator == 0L)
                return RationalNumber(1L)
            var p = BigInteger.ONE
            // The product is checked with decimalExponent at each step while it is still a
            // BigInteger, before it is narrowed by toLong, so a large argument stops early.
            (1L..a.numerator).forEach {
                p *= it.toString().toBigInteger()
                if (decimalExponent(p) > 14)
                    throw EvalException(TooLargeError.INSTANCE, display)
            }
            // With the limit of exponent 14, 17! = 355687428096000 (15 digits) is returned and 18!
            // (16 digits) throws, so the value always fits in a Long.
            return RationalNumber(p.toLong())
        }
    }

    object FnPermutation : EqEmbeddedFunction("P", "permutation", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val m = args[0]
            val n = args[1]
            if (m !is RationalNumber || !m.isInteger || m.numerator < 0L
                || n !is RationalNumber || !n.isInteger || n.numerator < 0L
            )
                throw EvalException(NotPositiveIntegerError.INSTANCE, display)
            // P(m, n) needs n ≤ m. The loop multiplies the top n factors m - n + 1 through m, so
            // P(5, 2) = 4·5 = 20, and n = 0 leaves the range empty and returns 1.
            if (m.numerator < n.numerator)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            var p = BigInteger.ONE
            (m.numerator - n.numerator + 1L..m.numerator).forEach {
                p *= it.toString().toBigInteger()
                if (decimalExponent(p) > 14)
                    throw EvalException(TooLargeError.INSTANCE, display)
            }
            return RationalNumber(p.toLong())
        }
    }

    object FnCombination : EqEmbeddedFunction("C", "combination", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val m = args[0]
            val n = args[1]
            if (m !is RationalNumber || !m.isInteger || m.numerator < 0L
                || n !is RationalNumber || !n.isInteger || n.numerator < 0L
            )
                throw EvalException(
                    NotPositiveIntegerError.INSTANCE,
                    display
                )
            val mInt = m.numerator.toInt()
            val nInt = n.numerator.toInt()
            if (mInt < nInt)
                throw EvalException(InvalidRangeError.INSTANCE, display)
            val mMinusN = mInt - nInt

            // C(m, n) equals C(m, m - n), so t is the smaller of n and m - n and sets how many
            // factors are multiplied. t = 0 gives 1, and t = 1 gives m.
            val t = if (nInt < mMinusN) nInt else mMinusN
            if (t == 0) {
                return RationalNumber(1L)
            } else if (t == 1) {
                return RationalNumber(mInt.toLong())
            }
            // num[1..t] holds the numerator factors m - t + 1 through m, and den[1..t] holds 1
            // through t; index 0 is only padding.
            val num = IntArray(t + 1)
            val den = IntArray(t + 1)
            for (j in 0..t) {
                num[j] = mInt - t + j
                den[j] = j
            }
            // For each j, index k - s lands on a numerator term divisible by j, because m - t + k
            // - s ≡ k ≡ 0 (mod j). C(5, 2): t = 2, num = [3, 4, 5], den = [0, 1, 2]; at j = 2, r =
            // 2 and s = 1, so num[1] becomes 2 and den[2] becomes 1.
            for (j in 2..t) {
                val r = den[j]
                if (r > 1) {
                    // cancel r from the numerator terms divisible by j
                    val s = (mInt - t) % j
                    for (k in j..t step j) {
                        num[k - s] /= r
                        den[k] /= r
                    }
                }
            }
            // Only the numerator terms left after cancelling are multiplied, so den is not read
            // again. Continuing C(5, 2): 2·5 = 10.
            var p = BigInteger.ONE
            (1..t).forEach {
                if (num[it] > 1)
                    p *= num[it].toString().toBigInteger()
            }
            // The cap is checked once, on the final product, not at each step as in factorial.
            if (decimalExponent(p) > 14)
                throw EvalException(TooLargeError.INSTANCE)
            return RationalNumber(p.toLong())
        }
    }

    object FnMod : EqEmbeddedFunction("mod", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val p = args[0]
            val q = args[1]
            // The divisor must be positive; mod(7, 0) has no remainder.
            if (p !is RationalNumber || !p.isInteger || p.numerator < 0L
                || q !is RationalNumber || !q.isInteger || q.numerator <= 0L
            )
                throw EvalException(NotPositiveIntegerError.INSTANCE, display)
            // With both operands non-negative, Kotlin's % gives the ordinary remainder: mod(7, 3)
            // is 1.
            return RationalNumber(p.numerator % q.numerator)
        }
    }

    object FnGCD : EqEmbeddedFunction("GCD", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val p = args[0]
            val q = args[1]
            if (p !is RationalNumber || !p.isInteger || p.numerator < 0L
                || q !is RationalNumber || !q.isInteger || q.numerator < 0L
            )
                throw EvalException(NotPositiveIntegerError.INSTANCE, display)
            // Both arguments must be non-negative integer rationals; one zero argument is still
            // allowed here.
            return RationalNumber(RationalNumber.GcdUtil.gcd(p.numerator, q.numerator))
        }
    }

    object FnLCM : EqEmbeddedFunction("LCM", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val p = args[0]
            val q = args[1]
            // At least one argument must be positive, since LCM(0, 0) would divide by gcd 0.
            if (p !is RationalNumber || !p.isInteger || p.numerator < 0L
                || q !is RationalNumber || !q.isInteger || q.numerator < 0L
                || p.numerator == 0L && q.numerator == 0L
            )
                throw EvalException(NotPositiveIntegerError.INSTANCE, display)
            // The swap leaves a as the larger value and b as the smaller. LCM(4, 6): a = 6, b = 4,
            // gcd 2, so 24 / 2 = 12. When one argument is 0, the product a·b is 0.
            var a = q.numerator
            var b = p.numerator
            if (a <= b) {
                val c = b
                b = a
                a = c
            }
            return RationalNumber(a * b / RationalNumber.GcdUtil.gcd(a, b))
        }
    }

    object FnRandom : EqEmbeddedFunction("rand", 2) {
        override fun evalChecked(args: Array<Number>, ao: AngleOption): Number {
            val a = args[0]
            val b = args[1]
            // Both bounds must be non-negative integers and the lower one strictly smaller, so
            // rand(3, 3) throws InvalidRangeError.
            if (a !is RationalNumber || !a.isInteger || a.numerator < 0L
                || b !is RationalNumber || !b.isInteger || b.numerator < 0L
                || a.numerator >= b.numerator
            )
                throw EvalException(InvalidRangeError.INSTANCE, display)
            // Math.random lies in [0, 1), so the offset is 0 up to b - a inclusive. For rand(2, 5)
            // the span is 4, toLong gives 0 to 3, and the result is 2 to 5.
            return RationalNumber(
                a.numerator + (Math.random() * (b.numerator + 1L - a.numerator).toDouble()).toLong()
            )
        }
    }
}

/**
 * Decimal exponent of a positive number: its digit count less one, so 10^15 gives 15.
 */
private fun decimalExponent(p: BigInteger): Int = p.toString().length - 1
