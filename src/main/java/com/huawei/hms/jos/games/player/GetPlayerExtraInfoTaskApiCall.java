/*
 * Completes a getPlayerExtraInfo request. GameHmsClient.execute hands it the services app's answer
 * through onResponse, which runs doExecute to turn that answer into a PlayerExtraInfo or an
 * ApiException and then reports the call's exit to analytics. getMinApkVersion makes execute
 * refuse, with 7003, any services app older than its constant.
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
 * Define GetPlayerExtraInfoTaskApiCall
 */
public class GetPlayerExtraInfoTaskApiCall extends TaskApiCall<GameHmsClient, PlayerExtraInfo> {
    GetPlayerExtraInfoTaskApiCall(String uri, String body, String transactionId) {
        super(uri, body, transactionId);
    }

    /**
     * Success needs the status code and the error code both to be 0. A non-empty body gives a
     * PlayerExtraInfo, a null or empty one gives null.
     */
    @Override
    protected void doExecute(GameHmsClient client, ResponseErrorCode errorCode, String strResult,
        TaskCompletionSource<PlayerExtraInfo> taskCompletionSource) {
        HMSLog.i("GetPlayerExtraInfoTaskApiCall",
            "GetPlayerExtraInfoTaskApiCall onResult " + errorCode.getStatusCode());

        if (errorCode.getStatusCode() == 0 && errorCode.getErrorCode() == 0) {
            taskCompletionSource.setResult(TextUtils.isEmpty(strResult) ? null : new PlayerExtraInfo(strResult));
        } else {
            // A failure carries the answer's error code, not its status code: status 1 with error
            // 9 fails with 9, and status 0 with error 8 fails with 8.
            ApiException e = new ApiException(new Status(errorCode.getErrorCode(), errorCode.getErrorReason()));
            taskCompletionSource.setException(e);
        }

        // The exit is reported on both paths, after the task has been completed.
        HiAnalyticsClient.reportExit(client.getContext(), getUri(), getTransactionId(), errorCode.getStatusCode(),
            errorCode.getErrorCode(), KitVersion.get(client.getContext()));
    }

    @Override
    public int getMinApkVersion() {
        return 40000000;
    }
}
