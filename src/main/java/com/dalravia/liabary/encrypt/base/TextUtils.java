package com.dalravia.liabary.encrypt.base;

/**
 * String checks without android.text.
 */
public class TextUtils {

    private TextUtils() {
    }

    /**
     * True for null or a zero-length string.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
