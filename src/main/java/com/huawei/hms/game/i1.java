package com.huawei.hms.game;

import android.content.Context;

/**
 * Gives the kit's version number, which the analytics reports carry.
 */
public class i1 {
    private static final int KIT_VERSION = 10000000;

    public static int a(Context context) {
        return KIT_VERSION;
    }
}
