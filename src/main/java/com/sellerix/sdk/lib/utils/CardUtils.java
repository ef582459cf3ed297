package com.sellerix.sdk.lib.utils;

/**
 * Card type detection by number prefix, and the Luhn check of a card number.
 */
public class CardUtils {

    public static String detectType(String number) {
        if (number == null) return null;
        if (number.matches("4.*")) return "visa";
        if (number.matches("(5[1-5]|2[2-7]).*")) return "mastercard";
        if (number.matches("3[47].*")) return "amex";
        if (number.matches("3(0[0-5]|[68]).*")) return "diners";
        if (number.matches("6(011|5).*")) return "discover";
        if (number.matches("(508|60|65|81|82).*")) return "rupay";
        if (number.matches("(50|5[6-9]|6[0-9]).*")) return "maestro";
        return "unknown";
    }

    public static boolean validateCardNumber(String number) {
        if (number == null || !number.matches("[0-9]{12,19}")) return false;
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
