/*
 * Turns the reply to a cached-player-id request into a task outcome. When both the status code and
 * the error code are zero, doExecute resolves the task with the reply string, or with null if that
 * string is empty. Otherwise it fails the task with an ApiException built from the error code and
 * reason. In both cases it then reports the exit to analytics under the uri and transaction id
 * given to the constructor.
 */
package com.huawei.hms.jos.games.player;

import android.text.TextUtils;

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
 * Define PlayerIdTaskApiCall
 */
public class PlayerIdTaskApiCall extends TaskApiCall<GameHmsClient, String> {
    PlayerIdTaskApiCall(String uri, String body, String transactionId) {
        super(uri, body, transactionId);
    }

    @Override
    protected void doExecute(GameHmsClient client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<String> taskCompletionSource) {
        HMSLog.i("PlayerIdTaskApiCall", "PlayerIdTaskApiCall onResult " + errorCode.getStatusCode());
        // Both codes must be zero: a zero status with a non-zero error code still fails the task.
        if (errorCode.getStatusCode() == 0 && errorCode.getErrorCode() == 0) {
            taskCompletionSource.setResult(TextUtils.isEmpty(strResult) ? null : strResult);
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
