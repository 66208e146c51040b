/*
 * Resolves a submit-player-event request into the reply string. When both the status and error
 * codes are zero, the string is passed through as is, even when empty or null. Otherwise the task
 * fails with an ApiException built from the error code and reason. An analytics exit record
 * follows in both cases.
 */
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.game.KitVersion;
import com.huawei.hms.jos.games.GameHmsClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hianalytics.HiAnalyticsClient;
import com.huawei.hms.support.log.HMSLog;

/**
 * HMS Add SubmitPlayerEventTaskApiCall
 */
public class SubmitPlayerEventTaskApiCall extends TaskApiCall<GameHmsClient, String> {
    SubmitPlayerEventTaskApiCall(String uri, String body, String transactionId) {
        super(uri, body, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<String> taskCompletionSource) {
        HMSLog.i("SubmitPlayerEventTaskApiCall",
            "GetPlayerExtraInfoTaskApiCall onResult " + errorCode.getStatusCode());

        if (errorCode.getStatusCode() == 0 && errorCode.getErrorCode() == 0) {
            // Unlike PlayerIdTaskApiCall, no empty-to-null mapping is done here, so an empty reply
            // reaches the caller as an empty string.
            taskCompletionSource.setResult(strResult);
        } else {
            ApiException e = new ApiException(new Status(errorCode.getErrorCode(), errorCode.getErrorReason()));
            taskCompletionSource.setException(e);
        }

        HiAnalyticsClient.reportExit(client.getContext(), getUri(), getTransactionId(), errorCode.getStatusCode(),
            errorCode.getErrorCode(), KitVersion.get(client.getContext()));
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }
}
