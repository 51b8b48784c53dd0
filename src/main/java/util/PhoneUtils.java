package util;

import java.util.regex.Pattern;

/** Checks of phone numbers, ID card numbers and other input. */
public final class PhoneUtils {

    public static boolean matches(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return matches("^1[3-9]\\d{9}$", phone);
    }

    /** An 18-character ID card number whose check character is right. */
    public static boolean isIdCard(String id) {
        if (!matches("^\\d{17}[\\dXx]$", id)) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A 15-digit ID card number of the old format. */
    public static boolean isIdCardFormat(String id) {
        return matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$", id);
    }
}
