/*
 * Turns the reply to a save-player-info request into a task with no value. When both the status
 * and error codes are zero, the task resolves with null and any reply string is ignored. Otherwise
 * it fails with an ApiException carrying the error code and reason. The analytics exit is reported
 * afterwards in both cases, using the uri and transaction id from construction.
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
 * HMS Add SavePlayerTaskApiCall
 */
public class SavePlayerTaskApiCall extends TaskApiCall<GameHmsClient, Void> {
    SavePlayerTaskApiCall(String uri, String body, String transactionId) {
        super(uri, body, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<Void> taskCompletionSource) {
        HMSLog.i("SavePlayerTaskApiCall", "SavePlayerTaskApiCall onResult " + errorCode.getStatusCode());

        if (errorCode.getStatusCode() == 0 && errorCode.getErrorCode() == 0) {
            // The task is Void, so null is the only possible result, and strResult is not read.
            taskCompletionSource.setResult(null);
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
