package com.huawei.hms.support.hianalytics;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the kit's analytics client: logs the entry and exit of each call instead of
 * reporting them.
 */
public class HiAnalyticsClient {
    private static final String TAG = "HiAnalyticsClient";

    public static String reportEntry(Context context, String uri, int kitVersion) {
        String transactionId = UUID.randomUUID().toString();
        Log.i(TAG, "entry " + uri + " " + transactionId + " kit " + kitVersion);
        return transactionId;
    }

    public static void reportExit(Context context, String uri, String transactionId, int statusCode,
        int errorCode, int kitVersion) {
        Log.i(TAG, "exit " + uri + " " + transactionId + " status " + statusCode + " error " + errorCode
            + " kit " + kitVersion);
    }
}
