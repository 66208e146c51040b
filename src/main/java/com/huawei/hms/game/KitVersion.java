/*
 * Returns one constant for any context, so the version carried by analytics reports never varies
 * by device.
 */
package com.huawei.hms.game;

import android.content.Context;

/**
 * Gives the kit's version number, which the analytics reports carry.
 */
public class KitVersion {
    private static final int KIT_VERSION = 10000000;

    public static int get(Context context) {
        return KIT_VERSION;
    }
}
