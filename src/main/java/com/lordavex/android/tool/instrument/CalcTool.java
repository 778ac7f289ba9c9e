package com.lordavex.android.tool.instrument;

import java.util.ArrayList;
import java.util.List;

/**
 * The arithmetic of the exchange-rate calculator: an expression of numbers and the operators
 * + - * / as the user typed it, e.g. "12.5+3*2".
 */
public class CalcTool {

    /**
     * True when the text ends with an operator, i.e. the user is about to type the next operand.
     */
    public static boolean isYsFh(String str) {
        return str.endsWith("+") || str.endsWith("-") || str.endsWith("*") || str.endsWith("/");
    }

    /**
     * Evaluates the expression with * and / before + and -, left to right, and returns the
     * result as Double.toString gives it, e.g. "2+3*4" gives "14.0". A trailing operator is
     * ignored ("5+" gives "5.0"). Text that is no such expression gives "错误", which is no number.
     */
    public static String getCacluteMain(String str) {
        String expression = str;
        while (isYsFh(expression)) {
            expression = expression.substring(0, expression.length() - 1);
        }
        List<Double> numbers = new ArrayList<Double>();
        List<Character> operators = new ArrayList<Character>();
        StringBuilder operand = new StringBuilder();
        for (int i = 0; i < expression.length(); i++) {
            char c = expression.charAt(i);
            if ((c == '+' || c == '-' || c == '*' || c == '/') && operand.length() > 0) {
                numbers.add(Double.valueOf(toNumber(operand.toString())));
                operators.add(c);
                operand.setLength(0);
            } else {
                operand.append(c);
            }
        }
        if (operand.length() == 0) {
            return "错误";
        }
        numbers.add(Double.valueOf(toNumber(operand.toString())));
        for (Double n : numbers) {
            if (n.isNaN()) {
                return "错误";
            }
        }
        // First pass: fold * and / into the number before them.
        List<Double> terms = new ArrayList<Double>();
        List<Character> addOperators = new ArrayList<Character>();
        double current = numbers.get(0);
        for (int i = 0; i < operators.size(); i++) {
            char op = operators.get(i);
            double next = numbers.get(i + 1);
            if (op == '*') {
                current = current * next;
            } else if (op == '/') {
                current = current / next;
            } else {
                terms.add(current);
                addOperators.add(op);
                current = next;
            }
        }
        terms.add(current);
        // Second pass: + and - from left to right.
        double result = terms.get(0);
        for (int i = 0; i < addOperators.size(); i++) {
            if (addOperators.get(i) == '+') {
                result = result + terms.get(i + 1);
            } else {
                result = result - terms.get(i + 1);
            }
        }
        return String.valueOf(result);
    }

    /**
     * An operand that cannot be read gives NaN, which makes the whole result "错误".
     */
    private static double toNumber(String operand) {
        try {
            return Double.parseDouble(operand);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
