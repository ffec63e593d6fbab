/*
 * Static string helpers: title-casing a string resource, null-tolerant comparison and checks, and
 * splitting each entry of a string-array resource into a fixed number of delimited fields.
 */
package com.altetec.polagram.util;

import android.content.Context;

import java.lang.reflect.Array;

import org.apache.commons.lang3.StringUtils;

public class TextUtils {

    public static String toTitleString(Context context, int res) {
        // Lowercases the whole string before capitalizing, so "HELLO WORLD" becomes "Hello world".
        return org.apache.commons.lang3.StringUtils.capitalize(context.getString(res).toLowerCase());
    }

    public static boolean isEqualsIgnoreCaseAndEmpty(String str1, String str2) {
        // Null and empty count as equal, so (null, "") gives true.
        if (str1 == null) {
            return (str2 == null || str2.length() == 0);
        }
        if (str2 == null) {
            return (str1.length() == 0);
        }
        if (str1.length() != str2.length()) {
            return false;
        }
        return str1.equalsIgnoreCase(str2);
    }

    public static boolean isBlank(String str) {
        // A string holding only spaces is not blank here.
        return str == null || str.length() == 0;
    }

    public static String toUpperCase(String str) {
        return str != null ? str.toUpperCase() : null;
    }

    public static String[][] getCompoundResourceArray(Context context, int res, char delimiter, int array) {
        String[] data = context.getResources().getStringArray(res);
        String[][] result = new String[data.length][array];
        for (int j = 0; j < data.length; j++) {
            int i = 0;
            int idx = data[j].indexOf(delimiter);
            for (int k = 0; k < array; k++) {
                // Missing fields come out empty and text past the last wanted field is dropped:
                // "a|b" with 3 fields gives ["a","b",""], and "a|b|c" with 2 gives ["a","b"].
                result[j][k] = idx != -1 ? data[j].substring(i, idx) : data[j].substring(i);
                i = idx != -1 ? idx + 1 : data[j].length();
                idx = data[j].indexOf(delimiter, i);
            }
        }
        return result;
    }
    
}
