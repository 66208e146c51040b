package com.huawei.hms.support.log;

import android.util.Log;

/**
 * Stand-in for the kit's logger: hands on to android.util.Log.
 */
public class HMSLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
