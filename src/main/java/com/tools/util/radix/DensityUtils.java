/*
 * Each public method checks the input, then splits it at the point. The integer part goes through
 * BigInteger in base 2, and the fraction is handled bit by bit or in groups.
 */
package com.tools.util.radix;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Converts the binary numbers of the number-base screen, with or without a fraction. An empty
 * number gives an empty one; anything else that isn't binary gives {@link #NOT_CONVERTIBLE}.
 * Fractions lose their trailing zeros, and a zero fraction is left out.
 */
public class DensityUtils {
    private static final String NOT_CONVERTIBLE = "\u65e0\u6cd5\u8f6c\u6362";

    public static String binaryToDecimal(String binary) {
        // The pattern needs at least one bit before the point, so 1. passes and .1 does not.
        if (binary.isEmpty() || !binary.matches("[01]+\\.?[01]*")) {
            return binary.isEmpty() ? "" : NOT_CONVERTIBLE;
        }
        int point = binary.indexOf('.');
        BigDecimal value = new BigDecimal(new BigInteger(point < 0 ? binary : binary.substring(0, point), 2));
        BigDecimal bit = BigDecimal.ONE;
        // Each fraction bit is worth half the one before, so 101.011 gives 5 plus 0.25 plus 0.125,
        // which is 5.375. Halving always terminates, so the division is exact.
        for (char digit : (point < 0 ? "" : binary.substring(point + 1)).toCharArray()) {
            bit = bit.divide(BigDecimal.valueOf(2));
            if (digit == '1') {
                value = value.add(bit);
            }
        }
        // toPlainString keeps 100 from printing as 1E+2 once its zeros are stripped.
        return value.stripTrailingZeros().toPlainString();
    }

    public static String binaryToOctal(String binary) {
        return convert(binary, 3);
    }

    public static String binaryToHex(String binary) {
        return convert(binary, 4);
    }

    /** Groups of bits digits: the integer part from the right, the fraction from the left. */
    private static String convert(String binary, int bits) {
        if (binary.isEmpty() || !binary.matches("[01]+\\.?[01]*")) {
            return binary.isEmpty() ? "" : NOT_CONVERTIBLE;
        }
        int point = binary.indexOf('.');
        // Radix 1 << bits is 8 or 16; upper case matters only for hex.
        String integer = new BigInteger(point < 0 ? binary : binary.substring(0, point), 2).toString(1 << bits).toUpperCase();
        String fraction = point < 0 ? "" : binary.substring(point + 1);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < fraction.length(); i += bits) {
            // A short last group is padded on the right. In hex, 101.011 takes 0110, which is 6,
            // giving 5.6. In octal it takes 011, which is 3, giving 5.3.
            String group = (fraction.substring(i, Math.min(i + bits, fraction.length())) + "000").substring(0, bits);
            digits.append(Integer.toString(Integer.parseInt(group, 2), 16).toUpperCase());
        }
        // Stripping trailing zeros turns 1.000 into 1, dropping the point with them.
        String fractionDigits = digits.toString().replaceAll("0+$", "");
        return fractionDigits.isEmpty() ? integer : integer + "." + fractionDigits;
    }
}
