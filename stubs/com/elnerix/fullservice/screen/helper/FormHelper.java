// Stand-in for the ElneRix card form SDK (com.elnerix.fullservice), which no registry here serves: card number and expiry checks.
package com.elnerix.fullservice.screen.helper;

import android.content.Context;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FormHelper {

    /** The generic product that accepts any card network. */
    private static final String GENERIC_PRODUCT = "card";

    /** Code, number prefix ranges ({first, last} of equal digit count), valid lengths, security code length, digit groups. */
    static final Network[] NETWORKS = {
            new Network("visa", new long[][]{{4, 4}}, new int[]{13, 16, 19}, 3, new int[]{4, 4, 4, 4}),
            new Network("mastercard", new long[][]{{51, 55}, {2221, 2720}}, new int[]{16}, 3, new int[]{4, 4, 4, 4}),
            new Network("american-express", new long[][]{{34, 34}, {37, 37}}, new int[]{15}, 4, new int[]{4, 6, 5}),
            new Network("maestro", new long[][]{{50, 50}, {56, 58}, {6304, 6304}, {6759, 6759}, {6761, 6763}},
                    new int[]{12, 13, 14, 15, 16, 17, 18, 19}, 3, new int[]{4, 4, 4, 4}),
    };

    static final Network GENERIC = new Network(GENERIC_PRODUCT, new long[0][], new int[]{12, 13, 14, 15, 16, 17, 18, 19}, 0,
            new int[]{4, 4, 4, 4});

    private FormHelper() {
    }

    public static boolean luhnTest(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** The products whose number prefixes the (possibly partial, possibly spaced) card number can still start. */
    public static Set<String> getPaymentProductCodes(String cardNumber, Context context) {
        String digits = digitsOf(cardNumber);
        Set<String> codes = new LinkedHashSet<>();
        if (digits.isEmpty()) {
            return codes;
        }
        for (Network network : NETWORKS) {
            if (network.matches(digits)) {
                codes.add(network.code);
            }
        }
        return codes;
    }

    public static boolean hasValidCardLength(String cardNumber, String product, Context context) {
        int length = digitsOf(cardNumber).length();
        for (int valid : network(product).lengths) {
            if (valid == length) {
                return true;
            }
        }
        return false;
    }

    /** Checks a "MMYY" date: a real month that has not passed yet. */
    public static boolean validateExpiryDate(String date) {
        if (date == null || date.length() != 4 || !digitsOf(date).equals(date)) {
            return false;
        }
        int month = Integer.parseInt(date.substring(0, 2));
        int year = Integer.parseInt(date.substring(2, 4));
        return month >= 1 && month <= 12 && !hasMonthPassed(year, month);
    }

    /** Whether the card's last valid month lies before the current month; a two-digit year is read as 20YY. */
    public static boolean hasMonthPassed(int year, int month) {
        int fullYear = year < 100 ? 2000 + year : year;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return fullYear < currentYear || (fullYear == currentYear && month < currentMonth);
    }

    /** Brings a year to its two-digit form: 2027 and 27 both give 27. */
    public static int normalizeYear(int year) {
        return year % 100;
    }

    static String digitsOf(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /** The rules of a product; an unknown code gets the generic ones. */
    public static Network network(String code) {
        for (Network network : NETWORKS) {
            if (network.code.equals(code)) {
                return network;
            }
        }
        return GENERIC;
    }

    public static final class Network {
        public final String code;
        final long[][] prefixes;
        public final int[] lengths;
        /** 0 for the generic product, which takes 3 or 4 digits. */
        public final int securityCodeLength;
        public final int[] groups;

        Network(String code, long[][] prefixes, int[] lengths, int securityCodeLength, int[] groups) {
            this.code = code;
            this.prefixes = prefixes;
            this.lengths = lengths;
            this.securityCodeLength = securityCodeLength;
            this.groups = groups;
        }

        boolean matches(String digits) {
            for (long[] range : prefixes) {
                int width = Long.toString(range[0]).length();
                int shown = Math.min(width, digits.length());
                long start = Long.parseLong(digits.substring(0, shown));
                long scale = (long) Math.pow(10, width - shown);
                if (start >= range[0] / scale && start <= range[1] / scale) {
                    return true;
                }
            }
            return false;
        }
    }
}
