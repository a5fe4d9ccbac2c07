/*
 * Parses a formula in one of two syntaxes into a postfix token list, then runs that list on a
 * stack of Numbers. The lispMode flag chooses the front end: lisp mode splits words, maps each to
 * a token and folds prefix lists into postfix using FunctionFrame counters, while infix mode cuts
 * tokens off the front of the string and reorders them by precedence on an operator stack. Both
 * front ends look names up in the shared functions map, which addFunction fills and which starts
 * with the ans constant. The evaluation pass applies each function to arguments popped from the
 * stack, passing angleOption, and reports failures as EvalException carrying a FormulaError.
 */
package equation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import calc.expression.CommaToken;
import calc.expression.DoubleNumber;
import calc.expression.Number;
import calc.expression.OpenParenToken;
import calc.expression.Operator;
import calc.expression.RationalNumber;

import soze.cdddar.physcal.engine.AngleOption;
import soze.cdddar.physcal.engine.token.EqConstant;
import soze.cdddar.physcal.engine.token.EqEmbeddedFunction;
import soze.cdddar.physcal.engine.token.EqFunction;
import soze.cdddar.physcal.engine.token.EqGeneralFunction;
import soze.cdddar.physcal.engine.token.EqToken;

/**
 * Turns a formula string into a postfix token list, then evaluates that list. With lispMode false it
 * reads operator expressions with parentheses and commas. With lispMode true it reads parenthesized
 * prefix lists of the form "(op a b ...)".
 */
public final class FormulaEvaluator {
    /**
     * Passed to every function's eval call; starts as radians and is read anew for each function
     * applied.
     */
    public AngleOption angleOption;
    /**
     * Name-to-token table for both tokenizers; addFunction may store one token under two keys, and
     * values are cast to EqToken when read.
     */
    public final LinkedHashMap functions;
    /**
     * Registered in functions by the constructor, so formulas can refer to it like any other
     * entry.
     */
    public final AnsConstant ans;
    /**
     * Read at the start of each evaluate call to choose the lisp or infix front end.
     */
    public boolean lispMode;

    public FormulaEvaluator() {
        this.angleOption = AngleOption.RADIAN.INSTANCE;
        this.functions = new LinkedHashMap();
        this.ans = new AnsConstant(0.0);
        this.addFunction(this.ans);
    }

    /**
     * Returns the single value left after running the postfix list; throws EvalException for
     * unknown names, bad structure, infinite or NaN results, or a stack that does not end with
     * exactly one value. Empty input produces no tokens in either mode and so fails as
     * InvalidSyntaxError.
     */
    public final Number evaluate(String input) throws EvalException {
        ArrayList linkedTokens;
        if (this.lispMode) {
            // Split on whitespace and around parentheses, dropping empty parts
            Pattern nativePattern = Pattern.compile("(\\s+|(?<=\\()|(?=\\()|(?<=\\))|(?=\\)))");
            Matcher matcher = nativePattern.matcher(input);
            List<String> parts;
            // Every gap between boundaries becomes a part, including the text after the last one,
            // so "(+ 1 2)" yields "", "(", "+", "1", "2", ")", "" and the empty parts are dropped
            // next.
            if (!matcher.find()) {
                parts = Collections.singletonList(input);
            } else {
                ArrayList<String> list = new ArrayList<>(10);
                int lastIndex = 0;
                do {
                    list.add(input.subSequence(lastIndex, matcher.start()).toString());
                    lastIndex = matcher.end();
                } while (matcher.find());
                list.add(input.subSequence(lastIndex, input.length()).toString());
                parts = list;
            }

            ArrayList<String> words = new ArrayList<>();
            for (String part : parts) {
                if (!part.equals("")) {
                    words.add(part);
                }
            }

            // Same numeric syntax as infix mode but matched against the whole word, so "-5" is a
            // signed literal while a lone "-" falls through to the operator lookup.
            Pattern numberPattern = Pattern.compile("([+-]?[0-9]+(?:\\.[0-9]*)?(?:[eE][+-]?[0-9]+)?)");
            ArrayList<EqToken> parsedTokens = new ArrayList<>();
            for (String word : words) {
                // Each word is tried in turn as open paren, close paren, number, operator and
                // finally function name, comparing it with the display text of the paren tokens.
                EqToken token = OpenParenToken.OpenParenthesisToken.instance;
                if (!word.equals(token.getDisplay())) {
                    token = OpenParenToken.CloseParenthesisToken.instance;
                    if (!word.equals(token.getDisplay())) {
                        if (numberPattern.matcher(word).matches()) {
                            token = parseLiteral(word);
                        } else if (Operator.OperatorLookup.findByLiteral(word) != null) {
                            token = Operator.OperatorLookup.findByLiteral(word);
                        } else {
                            if (!this.functions.containsKey(word)) {
                                throw new EvalException(FormulaError.UnknownTokenError.INSTANCE, word);
                            }
                            token = (EqToken) this.functions.get(word);
                        }
                    }
                }
                parsedTokens.add(token);
            }

            // Each frame counts the arguments completed inside its list; output receives postfix
            // tokens as soon as they are known.
            Stack<FunctionFrame> opStack = new Stack<>();
            ArrayList output = new ArrayList();
            try {
                // set right after "(", which must be followed by a function
                boolean afterOpenParen = false;
                for (EqToken token : parsedTokens) {
                    // A function is required only right after "("; a function word without one
                    // still pushes a frame below, and an unclosed frame is caught at the end.
                    if (afterOpenParen && !(token instanceof EqGeneralFunction)) {
                        throw new EvalException(FormulaError.UnknownTokenError.INSTANCE, token.getDisplay());
                    }

                    // The open paren emits nothing; it only arms the check above for the next
                    // token.
                    if (token.equals(OpenParenToken.OpenParenthesisToken.instance)) {
                        afterOpenParen = true;
                        continue;
                    }
                    afterOpenParen = false;

                    if (token.equals(OpenParenToken.CloseParenthesisToken.instance)) {
                        // Popping with no open frame, as in "1)", throws EmptyStackException,
                        // which the catch below turns into InvalidSyntaxError.
                        FunctionFrame f = opStack.pop();
                        // An operator with two or more arguments was already emitted as each extra
                        // argument arrived, so only the single-argument case adds a token here:
                        // "(- 5)" gives 5 then FnSub1. Any other function is emitted once, after
                        // all its arguments.
                        if (f.function instanceof Operator) {
                            // an operator applied to a single argument becomes its unary form
                            if (f.argCount == 1) {
                                EqEmbeddedFunction unary;
                                if (f.function.equals(Operator.AddOperator.instance)) {
                                    unary = EqEmbeddedFunction.FnAdd1.INSTANCE;
                                } else if (f.function.equals(Operator.SubtractOperator.instance)) {
                                    unary = EqEmbeddedFunction.FnSub1.INSTANCE;
                                } else if (f.function.equals(Operator.UnicodeMultiplyOperator.instance)) {
                                    unary = EqEmbeddedFunction.FnMul1.INSTANCE;
                                } else if (f.function.equals(Operator.MultiplyOperator.instance)) {
                                    unary = EqEmbeddedFunction.FnMulAsterisk1.INSTANCE;
                                } else {
                                    if (!f.function.equals(Operator.DivideOperator.instance)) {
                                        throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
                                    }
                                    unary = EqEmbeddedFunction.FnDiv1.INSTANCE;
                                }
                                output.add(unary);
                            }
                        } else {
                            output.add(f.function);
                        }

                        // A top-level list has finished and has no enclosing frame to count into.
                        if (opStack.empty()) {
                            continue;
                        }

                        // The finished list counts as one argument of the enclosing frame, folded
                        // in like a number: "(+ 1 (* 2 3))" gives 1 2 3 * +.
                        ++opStack.peek().argCount;
                        if (opStack.peek().function instanceof Operator && opStack.peek().argCount > 1) {
                            output.add(opStack.peek().function);
                        }
                    } else {
                        // Numbers and constants are emitted at once; anything that is neither a
                        // value nor an EqGeneralFunction is rejected as FatalError.
                        if (!(token instanceof Number) && !(token instanceof EqConstant)) {
                            if (!(token instanceof EqGeneralFunction)) {
                                throw new EvalException(FormulaError.FatalError.INSTANCE, "");
                            }
                            opStack.push(new FunctionFrame((EqGeneralFunction) token));
                            continue;
                        }

                        output.add(token);
                        if (opStack.isEmpty()) {
                            continue;
                        }

                        // Operators fold left as arguments arrive: in "(+ 1 2 3)" the second and
                        // third numbers each emit +, giving 1 2 + 3 +. Other functions only count
                        // here; their arity is enforced during evaluation.
                        ++opStack.peek().argCount;
                        if (opStack.peek().function instanceof Operator && opStack.peek().argCount > 1) {
                            output.add(opStack.peek().function);
                        }
                    }
                }

                // A frame still open, as in "(+ 1 2", means a close paren is missing.
                if (!opStack.empty()) {
                    throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
                }
            } catch (EmptyStackException e) {
                throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
            }
            linkedTokens = output;
        } else {
            ArrayList tokens = new ArrayList();
            String rest = input;
            // Tokens are cut off the front of rest one at a time; the trailing ".*" lets matches()
            // test only a prefix, and group 1 holds the text to consume.
            Pattern numberRe = Pattern.compile("([+-]?[0-9]+(?:\\.[0-9]*)?(?:[eE][+-]?[0-9]+)?).*");
            // Used when canStartNewExpr is false, so a sign after a value is not absorbed into a
            // number: in "3-2" the "-" becomes an operator.
            Pattern positiveNumberRe = Pattern.compile("([0-9]+(?:\\.[0-9]*)?(?:[eE][+-]?[0-9]+)?).*");
            String opSym = Operator.operatorAlternation;
            String openParen = Pattern.quote(OpenParenToken.OpenParenthesisToken.instance.getDisplay());
            String closeParen = Pattern.quote(OpenParenToken.CloseParenthesisToken.instance.getDisplay());
            String comma = Pattern.quote(CommaToken.CommaSeparatorToken.instance.getDisplay());
            String ident = opSym + "|" + openParen + "|" + closeParen + "|" + comma;
            // Group 1 is everything before the first operator symbol, parenthesis or comma, or the
            // rest of the text when none follows.
            Pattern fnNameRE = Pattern.compile("(.*?)(?:" + ident + "|\\z).*");
            Pattern fnNameNegativeRE = Pattern.compile("[+-](.*?)(?:" + ident + "|\\z).*");
            kotlin.text.Regex operatorPattern = Operator.operatorRegex;

            // canStartNewExpr is true at the start and after "(" or ",", the only places a signed
            // number or leading sign is accepted; lastWasNumber is true only right after a
            // literal.
            boolean canStartNewExpr = true;
            boolean lastWasNumber = false;
            while (rest.length() > 0) {
                Matcher numberMatcher = numberRe.matcher(rest);
                Matcher positiveNumberMatcher = positiveNumberRe.matcher(rest);
                String literal = null;
                if (canStartNewExpr && numberMatcher.matches()) {
                    literal = numberMatcher.group(1);
                } else if (!canStartNewExpr && positiveNumberMatcher.matches()) {
                    literal = positiveNumberMatcher.group(1);
                }
                if (literal != null) {
                    tokens.add(parseLiteral(literal));
                    rest = rest.substring(literal.length());
                    canStartNewExpr = false;
                    lastWasNumber = true;
                    continue;
                }

                // At an expression start the operator pattern is not consulted, so a leading sign
                // is handled by the number rule above or the sign rewrite below rather than read
                // as a binary operator.
                if (canStartNewExpr || !operatorPattern.matches(rest)) {
                    String consumed;
                    if (OpenParenToken.OpenParenthesisToken.instance.pattern.matches(rest)) {
                        // No implicit multiplication: a "(" directly after a literal, as in
                        // "2(3)", is rejected.
                        if (lastWasNumber) {
                            throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
                        }
                        tokens.add(OpenParenToken.OpenParenthesisToken.instance);
                        rest = rest.substring(OpenParenToken.OpenParenthesisToken.instance.getDisplay().length());
                        canStartNewExpr = true;
                        lastWasNumber = false;
                        continue;
                    }

                    // The close paren falls through to the shared consume step, which clears both
                    // flags, so an operator may follow it.
                    if (OpenParenToken.CloseParenthesisToken.instance.pattern.matches(rest)) {
                        tokens.add(OpenParenToken.CloseParenthesisToken.instance);
                        consumed = OpenParenToken.CloseParenthesisToken.instance.getDisplay();
                    } else {
                        if (CommaToken.CommaSeparatorToken.instance.pattern.matches(rest)) {
                            tokens.add(CommaToken.CommaSeparatorToken.instance);
                            rest = rest.substring(CommaToken.CommaSeparatorToken.instance.getDisplay().length());
                            canStartNewExpr = true;
                            lastWasNumber = false;
                            continue;
                        }

                        // a sign before a name is rewritten as "(+1)" or "(-1)" times the name
                        if (canStartNewExpr && fnNameNegativeRE.matcher(rest).matches()) {
                            // At an expression start "-x" becomes "(-1)", the multiply display and
                            // "x", so the sign turns into a parenthesized literal times the name;
                            // any text starting with a sign that is not a number, such as "-(2)",
                            // is rewritten the same way.
                            rest = "(" + rest.substring(0, 1) + "1)" + Operator.UnicodeMultiplyOperator.instance.getDisplay() + rest.substring(1);
                            canStartNewExpr = false;
                            continue;
                        }

                        Matcher fnNameMatcher = fnNameRE.matcher(rest);
                        if (!fnNameMatcher.matches()) {
                            throw new EvalException(FormulaError.FatalError.INSTANCE, "rest" + rest);
                        }

                        // A name directly after a literal is rejected, so a product must be
                        // written with an operator.
                        if (lastWasNumber) {
                            throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
                        }

                        String fnName = fnNameMatcher.group(1);
                        if (!this.functions.containsKey(fnName)) {
                            throw new EvalException(FormulaError.UnknownTokenError.INSTANCE, fnName);
                        }
                        // The mapped token may be a value such as ans or a function that the next
                        // pass holds until its parenthesized arguments close.
                        tokens.add(this.functions.get(fnName));
                        consumed = fnName;
                    }

                    rest = rest.substring(consumed.length());
                } else {
                    // Reached only when canStartNewExpr is false and the operator pattern matched,
                    // so matchEntire returns a match whose group 1 is the operator literal.
                    kotlin.text.MatchResult match = operatorPattern.matchEntire(rest);
                    String opLiteral = match.getGroupValues().get(1);
                    EqToken operator = Operator.OperatorLookup.findByLiteral(opLiteral);
                    if (operator != null) {
                        tokens.add(operator);
                        rest = rest.substring(opLiteral.length());
                    }
                }
                // Close parens, names and operators all end here, leaving the scanner
                // mid-expression so that a following sign is read as an operator.
                canStartNewExpr = false;
                lastWasNumber = false;
            }

            // Shunting-yard pass: values go straight to output, while functions, "(" and operators
            // wait on ops until precedence or a closing token flushes them.
            Stack<EqToken> ops = new Stack<>();
            ArrayList output = new ArrayList();

            tokenLoop:
            for (Object item : tokens) {
                EqToken token = (EqToken) item;
                if (token instanceof Number || token instanceof EqConstant) {
                    output.add(token);
                } else if (token instanceof EqFunction) {
                    ops.push(token);
                } else if (token instanceof CommaToken) {
                    // flush operators back to the enclosing open parenthesis
                    while (!ops.isEmpty()) {
                        // The open paren stays for the later close paren to match; each comma just
                        // ends one argument, so in "f(1+2,3)" the + is emitted before 3.
                        if (ops.peek().equals(OpenParenToken.OpenParenthesisToken.instance)) {
                            continue tokenLoop;
                        }
                        output.add(ops.pop());
                    }
                    throw new EvalException(FormulaError.InvalidParenthesesOrCommaError.INSTANCE, "");
                } else if (token instanceof Operator) {
                    Operator operator = (Operator) token;
                    while (!ops.isEmpty()) {
                        EqToken topOp = ops.peek();
                        if (!(topOp instanceof Operator)) {
                            break;
                        }
                        // Pops operators that bind at least as tightly: a left-associative o also
                        // pops equal precedence, so "a o b o c" gives a b o c o, while a
                        // right-associative one pops only higher precedence and equal ones group
                        // from the right.
                        boolean leftAssociative = operator.leftAssociative;
                        if ((!leftAssociative || operator.precedence > ((Operator) topOp).precedence)
                                && (leftAssociative || operator.precedence >= ((Operator) topOp).precedence)) {
                            break;
                        }
                        output.add(ops.pop());
                    }
                    ops.push(token);
                } else if (token instanceof OpenParenToken) {
                    if (token.equals(OpenParenToken.OpenParenthesisToken.instance)) {
                        ops.push(token);
                    } else if (token.equals(OpenParenToken.CloseParenthesisToken.instance)) {
                        while (!ops.isEmpty()) {
                            EqToken topOp = ops.pop();
                            // The matching open paren is dropped; a function just below it is
                            // emitted after its arguments, so "f(x)" gives x f.
                            if (topOp instanceof OpenParenToken) {
                                if (!ops.isEmpty() && ops.peek() instanceof EqFunction) {
                                    output.add(ops.pop());
                                }
                                continue tokenLoop;
                            }

                            // A function not followed by its own parenthesis, as in "(f+1)", is
                            // met here and reported as FatalError.
                            if (!(topOp instanceof Operator)) {
                                throw new EvalException(FormulaError.FatalError.INSTANCE, topOp.getDisplay());
                            }

                            output.add(topOp);
                        }
                        // The stack emptied without an open paren, as for "1)".
                        throw new EvalException(FormulaError.InvalidParenthesesError.INSTANCE, "");
                    }
                }
            }

            // Anything left that is not an operator is an open paren or a function with an
            // unclosed argument list, as in "(1+2".
            while (!ops.isEmpty()) {
                EqToken topOp = ops.pop();
                if (!(topOp instanceof Operator)) {
                    throw new EvalException(FormulaError.InvalidParenthesesError.INSTANCE, "");
                }

                output.add(topOp);
            }

            linkedTokens = output;
        }

        // evaluate the postfix token list
        Stack<Number> stack = new Stack<>();
        for (Object item : linkedTokens) {
            EqToken token = (EqToken) item;
            if (token instanceof Number) {
                stack.push((Number) token);
            } else if (token instanceof EqGeneralFunction) {
                EqGeneralFunction f = (EqGeneralFunction) token;
                // Arguments are popped last-first into the array, so args[0] is the earliest
                // operand: for 8 3 and a binary operator, args is {8, 3}.
                int numargs = f.getNumargs();
                Number[] args = new Number[numargs];
                for (int i = 0; i < numargs; i++) {
                    args[i] = new DoubleNumber(0.0);
                }

                if (f.getNumargs() > 0) {
                    for (int i = f.getNumargs() - 1; -1 < i; --i) {
                        // Too few operands, such as a binary operator with only one value before
                        // it, is a syntax error.
                        if (stack.isEmpty()) {
                            throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
                        }
                        args[i] = stack.pop();
                    }
                }

                Number result = f.eval(args, this.angleOption);
                // Each intermediate result is checked, so an overflow is reported with the display
                // of the function that produced it.
                if (Double.isInfinite(result.value)) {
                    throw new EvalException(FormulaError.TooLargeError.INSTANCE, token.getDisplay());
                }

                if (Double.isNaN(result.value)) {
                    throw new EvalException(FormulaError.InvalidRangeError.INSTANCE, token.getDisplay());
                }

                stack.push(result);
            }
        }

        // Exactly one value must remain: empty input leaves none, and surplus operands, such as a
        // lisp list giving a one-argument function two values, leave more. A literal bypasses the
        // per-function checks, so "1e400" alone is caught here as TooLargeError.
        if (stack.size() != 1) {
            throw new EvalException(FormulaError.InvalidSyntaxError.INSTANCE, "");
        } else if (Double.isInfinite(stack.peek().value)) {
            throw new EvalException(FormulaError.TooLargeError.INSTANCE, "");
        } else {
            return stack.pop();
        }
    }

    /**
     * Whole values written without a decimal point become rational numbers, read exactly; those
     * beyond the long range, such as "1e19", stay DoubleNumber.
     */
    private static Number parseLiteral(String literal) {
        double parsed = Double.parseDouble(literal);
        // For "1e3", 1000.0 is whole and the text has no point, so BigDecimal yields exactly 1000
        // as a RationalNumber; "2.0" keeps its point and "1e-3" is not whole, so both become
        // DoubleNumber.
        return parsed == Math.floor(parsed) && Math.abs(parsed) < 0x1p63 && !literal.contains(".")
                ? new RationalNumber(new BigDecimal(literal).longValue()) : new DoubleNumber(parsed);
    }

    /**
     * Stores the token under its toString() key and, when present, its ASCII display as well, so a
     * formula may use either spelling; an existing key is replaced by the newer token.
     */
    public final void addFunction(EqFunction func) {
        this.functions.put(func.toString(), func);
        if (func.getDisplayASCII() != null) {
            this.functions.put(func.getDisplayASCII(), func);
        }

    }
}
