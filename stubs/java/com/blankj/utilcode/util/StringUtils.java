// Stand-in for the blankj utilcode library: null-safe empty check.
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
