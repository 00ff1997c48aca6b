/*
 * Picks a CommonUtils.formatDateString mode from the shape of a date string. Null gives an empty
 * string, and an exact dd/dd/dddd string such as 05/03/2021 uses mode 3 even though it is also 10
 * characters long. Any other 10-character string with a slash, such as 2021/03/05, uses mode 2,
 * and longer slashed strings use mode 1. Anything else is returned unchanged.
 */
package com.obralix.news.util;

public class DateNormalizer {
    public static String normalizeDate(String strDate) {
        if (strDate == null) {
            return "";
        }
        if (strDate.matches("([0-9]{2})/([0-9]{2})/([0-9]{4})")) {
            return CommonUtils.formatDateString(strDate, 3);
        }

        if (strDate.contains("/") && strDate.length() == 10) {
            return CommonUtils.formatDateString(strDate, 2);
        }

        if (strDate.contains("/") && strDate.length() > 10) {
            return CommonUtils.formatDateString(strDate, 1);
        }

        return strDate;
    }
}
