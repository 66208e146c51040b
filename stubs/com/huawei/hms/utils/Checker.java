package com.huawei.hms.utils;

import android.text.TextUtils;

/**
 * Stand-in for the kit's argument checks.
 */
public class Checker {
    public static void checkNonNull(Object object) {
        if (object == null) {
            throw new NullPointerException("must not be null");
        }
    }

    public static void checkNonEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("must not be empty");
        }
    }
}
